/*
 * Carries a same-level opponent request as text: toInfo writes userId and then roomName, and
 * parseInfo reads them back in that order.
 */
package inet.game.caro.pdu;

import inet.game.caro.util.KeyUtil;
import inet.game.pdu.InvalidFormatException;
import inet.game.pdu.Message;

/*
 * Asks for an opponent of the same level in the room roomName.
 */
public class SameLevelUserReq extends Message {

	private int userId;
	private String roomName;

	public SameLevelUserReq() {
		super(KeyUtil.COMMAND_GET_SAME_LEVEL_USER_REQ);
	}

	@Override
	public void parseInfo(String strInfo) throws InvalidFormatException {
		// split without a limit drops trailing empty strings, so an id followed by the separator
		// and an empty room name gives one field and is refused.
		String[] segs = strInfo.split(SEPERATOR);
		if (segs.length < 2)
			throw new InvalidFormatException("Not enought fields in SameLevelUserReq Info: " + strInfo);
		try {
			// Spaces around the id are trimmed first; a value that is not a number becomes an
			// InvalidFormatException.
			setUserId(Integer.parseInt(segs[0].trim()));
		} catch (NumberFormatException e) {
			throw new InvalidFormatException("Invalid userId: " + segs[0]);
		}
		setRoomName(segs[1]);
	}

	@Override
	public String toInfo() {
		return userId + SEPERATOR + roomName;
	}

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public String getRoomName() {
		return roomName;
	}

	public void setRoomName(String roomName) {
		this.roomName = roomName;
	}
}
