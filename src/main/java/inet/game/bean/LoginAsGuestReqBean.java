/*
 * Holds the game id and partner id of a guest-login request; the no-argument constructor leaves
 * both at 0 until the setters run.
 */
package inet.game.bean;

public class LoginAsGuestReqBean {
	private int gameId;
	private int patnerId;

	public LoginAsGuestReqBean() {
	}

	public LoginAsGuestReqBean(int gameId, int patnerId) {
		this.gameId = gameId;
		this.patnerId = patnerId;
	}

	public int getGameId() {
		return gameId;
	}

	public void setGameId(int gameId) {
		this.gameId = gameId;
	}

	public int getPatnerId() {
		return patnerId;
	}

	public void setPatnerId(int patnerId) {
		this.patnerId = patnerId;
	}

}
