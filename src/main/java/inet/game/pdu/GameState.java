/*
 * Message carrying a user id and a state code, with its command id taken from
 * KeyUtil.COMMAND_GAME_STATE. The STATE_ constants name the codes, but the state is stored as a
 * plain int and is never checked against them. Both the value and the string constructors end with
 * info rewritten from toInfo.
 */
package inet.game.pdu;

import inet.game.caro.util.KeyUtil;

import java.math.BigDecimal;

public class GameState extends Message {

    /*
     * 0: not ready game 1: ready game 2: is player 3: un-do 4: lose game 5: be
     * draw 30: un-do agree 31: un-do dis-agree 50: be draw agree 51: be draw
     * dis-agree
     */
    public static final int STATE_UN_READY = 0;
    public static final int STATE_READY = 1;
    public static final int STATE_BE_PLAYER = 2;
    public static final int STATE_UN_DO = 3;
    public static final int STATE_BE_LOSE = 4;
    public static final int STATE_BE_DRAW = 5;
    public static final int STATE_UN_DO_AGREE = 30;
    public static final int STATE_UN_DO_DISAGREE = 31;
    public static final int STATE_BE_DRAW_AGREE = 50;
    public static final int STATE_BE_DRAW_DISAGREE = 51;

    /**
     * User the state applies to, written as the first info field.
     */
    private BigDecimal userId;
    private int state;

    public GameState() {
        super(KeyUtil.COMMAND_GAME_STATE);
    }

    public GameState(BigDecimal userId, int state) {
        super(KeyUtil.COMMAND_GAME_STATE);
        setUserId(userId);
        setState(state);
        setInfo(toInfo());
    }

    public GameState(String info) throws InvalidFormatException {
        super(KeyUtil.COMMAND_GAME_STATE);
        parseInfo(info);
        setInfo(toInfo());
    }

    @Override
    public void parseInfo(String info) throws InvalidFormatException {
        // Nothing is parsed while status is nonzero.
        if (getStatus() == 0) {
            String[] fields = info.split(SEPERATOR);

            // Both the user id and the state code are required, and both are trimmed before
            // parsing.
            if (fields.length < 2)
                throw new InvalidFormatException(
                    "Not enought fields in GameState Info: " + info);

            setUserId(new BigDecimal(fields[0].trim()));
            setState(Integer.parseInt(fields[1].trim()));
            setInfo(toInfo());
        }
    }

    /**
     * @param value
     *            the userId to set
     */
    public void setUserId(BigDecimal value) {
        userId = value;
    }

    /**
     * @return the userId
     */
    public BigDecimal getUserId() {
        return userId;
    }

    /**
     * @return the state
     */
    public int getState() {
        return state;
    }

    /**
     * @param state
     *            the state to set
     */
    public void setState(int state) {
        this.state = state;
    }

    @Override
    public String toInfo() {
        // userId is dereferenced with toString, so it must be set first. User 12 in
        // STATE_UN_DO_AGREE gives 12, SEPERATOR, 30.
        return getUserId().toString() + SEPERATOR + getState();
    }
}
