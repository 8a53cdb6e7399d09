/*
 * Request holding two gold bounds, read from and written to one text line whose two integer fields
 * are joined by the inherited SEPERATOR. parseInfo fills the fields only while status is 0, and on
 * bad input it sets status 10 and puts the error text into info. toInfo writes goldGreater then
 * goldeUnder, the same order parseInfo reads them.
 */
package inet.game.cotuong.pdu;

import inet.game.pdu.InvalidFormatException;
import inet.game.pdu.Message;

import java.util.logging.Level;
import java.util.logging.Logger;

public class CotuongGetListUserOnlineReq extends Message {

    private int goldGreater;
    private int goldeUnder;
    
    public CotuongGetListUserOnlineReq() {
        super(1027);
    }

    public CotuongGetListUserOnlineReq(String strInfo) {
        super(1027);
        parseInfo(strInfo);
    }

    public int getGoldGreater() {
        return goldGreater;
    }

    public void setGoldGreater(int goldGreater) {
        this.goldGreater = goldGreater;
    }

    @Override
    public void parseInfo(String strInfo) {
        // Parsing is skipped when status is already non-zero, which leaves both bounds at their
        // current values (0 on a new object).
        if (getStatus() == 0) {
            try {
                String[] info = strInfo.split(SEPERATOR);
                // Fields beyond the second are ignored. With fewer than two, for example a lone
                // "100", the request is marked status 10.
                if (info.length < 2) {
                    throw new InvalidFormatException("Not enought fields in "
                            + this.getClass().getName() + " Info: " + strInfo);
                }
                this.setGoldGreater(Integer.parseInt(info[0]));
                this.setGoldeUnder(Integer.parseInt(info[1]));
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

    /**
     * @return the goldeUnder
     */
    public int getGoldeUnder() {
        return goldeUnder;
    }

    /**
     * @param goldeUnder the goldeUnder to set
     */
    public void setGoldeUnder(int goldeUnder) {
        this.goldeUnder = goldeUnder;
    }

    @Override
    public String toInfo() {
        return this.getGoldGreater() + SEPERATOR + this.getGoldeUnder();

    }
}
