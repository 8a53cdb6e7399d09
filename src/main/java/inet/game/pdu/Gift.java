/*
 * Message with command id 1017 whose info is one gold amount as a decimal integer. parseInfo trims
 * the info and parses it whole, so any extra text throws NumberFormatException.
 */
package inet.game.pdu;

public class Gift extends Message {

    private int gold;

    public Gift() {
        super(1017);
    }

    public Gift(int gold) {
        super(1017);
        setGold(gold);
    }

    public Gift(String info) throws InvalidFormatException {
        super(1017);
        parseInfo(info);
        setInfo(toInfo());
    }

    @Override
    public void parseInfo(String info) throws InvalidFormatException {
        setGold(Integer.parseInt(info.trim()));
    }

    @Override
    public String toInfo() {
        return getGold() + "";
    }

    public int getGold() {
        return gold;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }
}
