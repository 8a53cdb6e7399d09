/*
 * Response with command id 2013 holding a list of User entries, one per SEPERATOR-delimited field.
 * The status constructor stores a nonzero status with the info as error text. For status 0 it
 * parses the users instead and rewrites info from them through toInfo.
 */
package inet.game.pdu;

import java.util.ArrayList;

public class FriendList extends Message {

    private ArrayList<User> userList = new ArrayList<User>();

    public FriendList() {
        super(2013);
    }

    public FriendList(int status, String info) throws InvalidFormatException {
        super(2013);

        if (status != 0) {
            setStatus(status);
            setInfo(info);
        }
        else {
            parseInfo(info);
            setInfo(toInfo());
        }
    }

    public void addUser(User user) {
        userList.add(user);
    }

    public int size() {
        return userList.size();
    }

    @Override
    public void parseInfo(String info) throws InvalidFormatException {
        if (getStatus() == 0) {
            // Null, empty or whitespace-only info leaves the list empty instead of creating a User
            // from a blank field.
            if (info != null && !"".equals(info.trim())) {
                String[] fields = info.split(SEPERATOR);

                for (String s : fields) {
                    userList.add(new User(s));
                }
            }
        }
    }

    @Override
    public String toInfo() {
        String s = "";
        for (User user : userList) {
            s += user.toString() + SEPERATOR;
        }

        if (s.endsWith(SEPERATOR)) {
            // Cuts off the separator the loop appended after the last user.
            s = s.substring(0, s.length() - 1);
        }

        return s;
    }

    /**
     * Demonstrates the blank case: a single space parses to no users, so it prints size 0.
     */
    public static void main(String[] args) {
        FriendList fl = null;
        try {
            fl = new FriendList(0, " ");
        }
        catch (InvalidFormatException e) {
            e.printStackTrace();
        }
        System.out.println("Friend list size: " + fl.size());
    }
}
