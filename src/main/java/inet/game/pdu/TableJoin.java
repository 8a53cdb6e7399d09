/*
 * Stores no fields, and with no constructor of its own its command id stays 0 until set.
 */
package inet.game.pdu;

/**
 * Kept by Datas as the last one received; its info is carried as it came.
 */
public class TableJoin extends Message {

    @Override
    public void parseInfo(String info) {
    }

    @Override
    public String toInfo() {
        return getInfo();
    }
}
