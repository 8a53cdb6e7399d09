/*
 * Request naming a profile owner and the viewer asking for it, sent as userId then viewerId
 * separated by the inherited SEPERATOR. Only the no-argument constructor exists, so incoming text
 * is read by calling parseInfo on a new object. parseInfo runs only while status is 0, and bad
 * input sets status 10 and copies the error text into info.
 */
package inet.game.cotuong.pdu;

import inet.game.pdu.InvalidFormatException;
import inet.game.pdu.Message;

import java.util.logging.Level;
import java.util.logging.Logger;

public class CotuongGetProfileReq extends Message {

    private int userId;
    private int viewerId;

    public CotuongGetProfileReq() {
        super(1026);
    }

    /**
     * @return the userId
     */
    public int getUserId() {
        return userId;
    }

    /**
     * @param userId the userId to set
     */
    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getViewerId() {
        return viewerId;
    }

    public void setViewerId(int viewerId) {
        this.viewerId = viewerId;
    }

    @Override
    public void parseInfo(String strInfo) {
        if (getStatus() == 0) {
            try {
                String[] info = strInfo.split(SEPERATOR);
                // For example, "42" alone gives one field and marks the request status 10, while
                // "42" SEPERATOR "7" sets userId 42 and viewerId 7.
                if (info.length < 2) {
                    throw new InvalidFormatException("Not enought fields in  "
                            + this.getClass().getName() + " Info: " + strInfo);
                }
                this.setUserId(Integer.parseInt(info[0]));
                this.setViewerId(Integer.parseInt(info[1]));
            } catch (NumberFormatException ex) {
                this.setStatus(10);
                this.setInfo(ex.getMessage());
                Logger.getLogger(this.getClass().getName()).log(Level.SEVERE, null, ex);
            } catch (IndexOutOfBoundsException ibe) {
                System.out.print("Error: " + this.getClass().getName());
                System.out.println(ibe);
            } catch (InvalidFormatException e) {
                this.setStatus(10);
                this.setInfo(e.getMessage());
                System.out.print("Error: " + this.getClass().getName());
                System.out.println(e);
            }
        }
    }

    @Override
    public String toInfo() {
        return this.getUserId() + SEPERATOR + this.getViewerId();
    }
}
