/*
 * Request with command id 1022 carrying one flag, sent as "1" for true and "0" for false.
 */
package inet.game.pdu;

public class FriendListReq extends Message {

    private boolean onlineOnly;

    public FriendListReq() {
        super(1022);
    }

    public FriendListReq(boolean onlineOnly) {
        super(1022);
        setOnlineOnly(onlineOnly);
        setInfo(toInfo());
    }

    @Override
    public void parseInfo(String info) throws InvalidFormatException {
        String[] fields = info.split(SEPERATOR);

        if (fields.length < 1)
            throw new InvalidFormatException(
                "Not enought fields in FriendListReq Info: " + info);

        // Only the integer 1 turns the flag on: "1" gives true, while "0" or "2" give false. A
        // non-numeric field throws NumberFormatException rather than InvalidFormatException.
        setOnlineOnly(Integer.parseInt(fields[0].trim()) == 1 ? true : false);
    }

    public boolean isOnlineOnly() {
        return onlineOnly;
    }

    public void setOnlineOnly(boolean value) {
        onlineOnly = value;
    }

    @Override
    public String toInfo() {
        return isOnlineOnly() ? "1" : "0";
    }
}
