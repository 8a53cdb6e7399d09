/*
 * Request with command id 1024 carrying one integer user id, sent as its decimal text.
 */
package inet.game.pdu;

public class ListShopItemReq extends Message {
	private int userId;

	public ListShopItemReq() {
		super(1024);
	}

	public ListShopItemReq(String info) {
		super(1024);
		try {
			// A missing or non-numeric id is printed like any other format error.
			parseInfo(info);
		} catch (InvalidFormatException | NumberFormatException e) {
			e.printStackTrace();
		}
	}

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	@Override
	public void parseInfo(String info) throws InvalidFormatException {
		String[] fields = info.split(SEPERATOR);
		if (fields.length < 1) {
			throw new InvalidFormatException("Not enought fields in BindReq Info: " + info);
		}
		// Only the first field is used, trimmed. If the string constructor's parse fails, userId
		// keeps its default of 0.
		setUserId(Integer.parseInt(fields[0].trim()));
	}

	@Override
	public String toInfo() {
		return getUserId() + "";
	}

}
