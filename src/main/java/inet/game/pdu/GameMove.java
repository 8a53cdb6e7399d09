/*
 * Move message with command id 8003 carrying a start and an end coordinate as four integers. Both
 * the value and the string constructors end by setting info to the toInfo form: startX, startY,
 * endX, endY joined by SEPERATOR.
 */
package inet.game.pdu;

public class GameMove extends Message {

    private int startX, startY, endX, endY;

    public GameMove() {
        super(8003);
    }

    public GameMove(int x1, int y1, int x2, int y2) {
        super(8003);
        setStartX(x1);
        setStartY(y1);
        setEndX(x2);
        setEndY(y2);
        setInfo(toInfo());
    }

    public GameMove(String info) throws InvalidFormatException {
        super(8003);
        parseInfo(info);
        setInfo(toInfo());
    }

    @Override
    public void parseInfo(String info) throws InvalidFormatException {
        // When status is nonzero nothing is parsed, and the coordinates keep their current values.
        if (getStatus() == 0) {
            String[] fields = info.split(SEPERATOR);

            // At least four fields are needed; any beyond the fourth are ignored.
            if (fields.length < 4)
                throw new InvalidFormatException(
                    "Not enought fields in GameMove Info: " + info);

            // Fields are not trimmed, so " 3" makes parseInt throw NumberFormatException. Fields
            // 2, 3, 7, 8 give startX 2, startY 3, endX 7, endY 8.
            setStartX(Integer.parseInt(fields[0]));
            setStartY(Integer.parseInt(fields[1]));
            setEndX(Integer.parseInt(fields[2]));
            setEndY(Integer.parseInt(fields[3]));
            setInfo(toInfo());
        }
    }

    /**
     * @return the startX
     */
    public int getStartX() {
        return startX;
    }

    /**
     * @param startX
     *            the startX to set
     */
    public void setStartX(int startX) {
        this.startX = startX;
    }

    /**
     * @return the startY
     */
    public int getStartY() {
        return startY;
    }

    /**
     * @param startY
     *            the startY to set
     */
    public void setStartY(int startY) {
        this.startY = startY;
    }

    /**
     * @return the endX
     */
    public int getEndX() {
        return endX;
    }

    /**
     * @param endX
     *            the endX to set
     */
    public void setEndX(int endX) {
        this.endX = endX;
    }

    /**
     * @return the endY
     */
    public int getEndY() {
        return endY;
    }

    /**
     * @param endY
     *            the endY to set
     */
    public void setEndY(int endY) {
        this.endY = endY;
    }

    @Override
    public String toInfo() {
        // Joins the values in the order parseInfo reads them, so this output parses back to the
        // same move.
        return getStartX() + SEPERATOR + getStartY() + SEPERATOR + getEndX()
            + SEPERATOR + getEndY();
    }
}
