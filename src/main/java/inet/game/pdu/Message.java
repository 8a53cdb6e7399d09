/*
 * Defines the wire form shared by all messages and the factory that reads it back. toString writes
 * the command id, status, game id and the subclass's toInfo() joined by SEPERATOR. parseString
 * splits off the first three, picks a subclass by command id through newMessage, sets the header
 * and the raw info, then calls parseInfo. Subclasses rely on that order: status is set before
 * parseInfo, so they split the info only when status is 0, and getInfo already holds the raw text
 * for toInfo to return.
 */
package inet.game.pdu;

import inet.base.message.ISocket;
import inet.game.caro.pdu.CaroGameOverRes;
import inet.game.caro.pdu.ListUserRes;
import inet.game.caro.pdu.SameLevelUserReq;
import inet.game.caro.pdu.TopUserReq;
import inet.game.caro.util.KeyUtil;
import inet.game.cotuong.pdu.CotuongBindResp;
import inet.game.cotuong.pdu.CotuongGetListUserOnlineReq;
import inet.game.cotuong.pdu.CotuongGetListUserOnlineRes;
import inet.game.cotuong.pdu.CotuongGetProfileReq;
import inet.game.cotuong.pdu.CotuongGetProfileRes;
import inet.game.cotuong.pdu.CotuongInboxMsgGetListRes;
import inet.game.cotuong.util.KeyWordUtil;

import java.math.BigDecimal;

/**
 * Base of every wire message. The text form is the command id, status, game id and info joined by
 * SEPERATOR; the info is the subclass's toInfo(), which may itself hold SEPERATOR.
 */
public abstract class Message {

    /**
     * The one separator for header and info fields alike; each field is read back by splitting on
     * it.
     */
    public static final String SEPERATOR = String.valueOf(ISocket.wall);

    private int commandId;
    private int status;
    private BigDecimal gameId;
    private String info;

    public Message() {
    }

    public Message(int commandId) {
        this.commandId = commandId;
    }

    public int getCommandId() {
        return commandId;
    }

    public void setCommandId(int commandId) {
        this.commandId = commandId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public BigDecimal getGameId() {
        return gameId;
    }

    public void setGameId(BigDecimal gameId) {
        this.gameId = gameId;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public abstract void parseInfo(String info) throws InvalidFormatException;

    public abstract String toInfo();

    @Override
    public String toString() {
        String text = toInfo();
        // A null game id is written as 0 and a null info as an empty string, so the header always
        // holds three numbers parseString can read. For example, command 2001, status 0, no game
        // id and info "x" give 2001, 0, 0 and x joined by SEPERATOR.
        return commandId + SEPERATOR + status + SEPERATOR + (gameId == null ? 0 : gameId)
            + SEPERATOR + (text == null ? "" : text);
    }

    public String debugString() {
        // Replaces each separator with | for display and prefixes the class name, e.g.
        // BindResp[2001|0|0|...].
        return getClass().getSimpleName() + "[" + toString().replace(SEPERATOR, "|") + "]";
    }

    /**
     * Reads the text of toString() back into the class of its command id; an id with no class
     * gives a plain message whose toInfo() is its info.
     */
    public static Message parseString(String text) throws InvalidFormatException {
        // The limit 4 keeps every separator after the third inside fields[3], so an info with its
        // own fields reaches parseInfo whole. Trailing empties are kept, so "2001|0|0|" still
        // gives four fields with an empty info, while fewer than three separators is rejected.
        String[] fields = text.split(SEPERATOR, 4);
        if (fields.length < 4)
            throw new InvalidFormatException("Not enought fields in Message: " + text);
        int commandId, status;
        BigDecimal gameId;
        try {
            // Fields are trimmed before parsing, and any bad number in the header becomes an
            // InvalidFormatException rather than escaping as NumberFormatException.
            commandId = Integer.parseInt(fields[0].trim());
            status = Integer.parseInt(fields[1].trim());
            gameId = new BigDecimal(fields[2].trim());
        } catch (NumberFormatException e) {
            throw new InvalidFormatException("Invalid Message header: " + text);
        }
        Message msg = newMessage(commandId);
        // Setting the id from the text matters for Plain, whose constructor leaves it 0, and for
        // GameMove, which is made for two different ids.
        msg.setCommandId(commandId);
        msg.setStatus(status);
        msg.setGameId(gameId);
        // The raw info is stored before parseInfo so that classes whose toInfo returns getInfo(),
        // and replies with a nonzero status, keep the text as received.
        msg.setInfo(fields[3]);
        msg.parseInfo(fields[3]);
        return msg;
    }

    /**
     * Maps each command id to a fresh instance. The KeyUtil and KeyWordUtil constants must be
     * compile-time constants distinct from each other and from the literal ids, or the switch will
     * not compile.
     */
    private static Message newMessage(int commandId) {
        switch (commandId) {
        case 1001: return new BindReq();
        case 1002: return new UnBind();
        case 1003: return new NewUserReq();
        case 1004: return new UpdateUserReq();
        case 1005: return new ChangePassReq();
        case 1006: return new ForgetPassReq();
        case 1011: return new UserIN();
        case 1012: return new UserOUT();
        case 1014: return new Invite();
        case 1015: return new TableChat();
        case 1017: return new Gift();
        case 1022: return new FriendListReq();
        case 1024: return new ListShopItemReq();
        case 1025: return new LoginAsGuestReq();
        case 1026: return new CotuongGetProfileReq();
        case 1027: return new CotuongGetListUserOnlineReq();
        case 1034: return new CuPhapSmsReq();
        case 1404: return new DisconnectMessage();
        case 2000: return new Invalid();
        case 2001: return new BindResp();
        case 2003: return new NewUserResp();
        case 2005: return new ChangePassResp();
        case 2006: return new ForgetPassResp();
        case 2013: return new FriendList();
        case 2024: return new ListShopItemRes();
        case 2025: return new LoginAsGuestRes();
        case 2026: return new CotuongGetProfileRes();
        case 2027: return new CotuongGetListUserOnlineRes();
        case 2028: return new CotuongInboxMsgGetListRes();
        case 2034: return new CuPhapSmsResp();
        case KeyUtil.COMMAND_GET_TOP_USER_REQ: return new TopUserReq();
        case KeyUtil.COMMAND_GET_SAME_LEVEL_USER_REQ: return new SameLevelUserReq();
        case KeyUtil.COMMAND_GAME_MOVE_REQ: return new GameMove();
        case KeyUtil.COMMAND_GET_TOP_USER_RES: return new ListUserRes(KeyUtil.COMMAND_GET_TOP_USER_RES);
        case KeyUtil.COMMAND_GET_SAME_LEVEL_USER_RES: return new ListUserRes(KeyUtil.COMMAND_GET_SAME_LEVEL_USER_RES);
        case KeyWordUtil.COTUONG_BIND_RESP: return new CotuongBindResp();
        case KeyUtil.COMMAND_GAME_OVER_RES: return new CaroGameOverRes();
        case KeyUtil.COMMAND_GAME_STATE: return new GameState();
        case 8002: return new GameStart();
        case 8003: return new GameMove();
        case 8004: return new GameOver();
        // Unknown ids do not fail parsing: Plain carries the info through unchanged.
        default: return new Plain();
        }
    }

    /** A message of a command id with no class of its own: its info goes out as it came. */
    public static class Plain extends Message {
        @Override
        public void parseInfo(String info) {
        }

        @Override
        public String toInfo() {
            return getInfo();
        }
    }
}
