/*
 * Carries the email and pass of a guest account; the empty constructor and the setters let it be
 * filled one field at a time.
 */
package inet.game.bean;

/**
 * The guest account that a LoginAsGuestReq gets: its login name and password.
 */
public class LoginAsGuestResBean {
	private String email;
	private String pass;

	public LoginAsGuestResBean() {
	}

	public LoginAsGuestResBean(String email, String pass) {
		this.email = email;
		this.pass = pass;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getPass() {
		return pass;
	}

	public void setPass(String pass) {
		this.pass = pass;
	}

}
