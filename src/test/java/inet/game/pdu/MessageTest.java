/*
 * Checks the text wire format of Message: every subclass written by toString must come back from
 * Message.parseString as the same class, the same text and the same field values. A text is a
 * header of command id, status and game id, then the class's fields, all joined by
 * Message.SEPERATOR. The tests build strings from that separator to feed parseString malformed,
 * unknown and error-status input. Some classes refuse bad input with InvalidFormatException;
 * others catch the problem themselves and report it as status 10 with an info text.
 */
package inet.game.pdu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import inet.game.bean.LoginAsGuestResBean;
import inet.game.caro.bean.Point;
import inet.game.caro.bean.UserInfo;
import inet.game.caro.pdu.CaroGameOverRes;
import inet.game.caro.pdu.ListUserRes;
import inet.game.caro.pdu.SameLevelUserReq;
import inet.game.caro.pdu.TopUserReq;
import inet.game.cotuong.pdu.CotuongGetProfileReq;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Date;

import org.junit.Test;

public class MessageTest {

    private static final String S = Message.SEPERATOR;

    /**
     * Every message gets game id 4 before it is written. The text is also the failure message of
     * the class check, so a mismatch shows what was sent. Comparing the re-written text with the
     * original catches any field that was lost or reordered.
     */
    private static Message roundTrip(Message sent) throws Exception {
        sent.setGameId(new BigDecimal(4));
        String text = sent.toString();
        Message read = Message.parseString(text);
        assertSame(text, sent.getClass(), read.getClass());
        assertEquals(text, read.toString());
        assertEquals(sent.getCommandId(), read.getCommandId());
        return read;
    }

    @Test
    public void everyMessageIsReadBackIntoItsClassAndValues() throws Exception {
        BindReq bind = (BindReq) roundTrip(new BindReq(new BigDecimal(4), "0912345678", "secret"));
        assertEquals("0912345678", bind.getUserName());
        assertEquals("secret", bind.getPassword());
        // The five-argument constructor builds a Facebook bind, which is read back through
        // getFaceBookId and getDisplayName instead of a phone name and password.
        BindReq fb = new BindReq(new BigDecimal(4), "fb42", "", "", "Tester");
        fb.setPartnerID(1);
        fb = (BindReq) roundTrip(fb);
        assertEquals("fb42", fb.getFaceBookId());
        assertEquals("Tester", fb.getDisplayName());
        assertEquals(1, fb.getPartnerID());

        // With status 0 the info is split on the separator into fields, so "7" becomes user id 7
        // and the third field becomes the display name.
        BindResp resp = (BindResp) roundTrip(new BindResp(0, "7" + S + "acc" + S + "Tên" + S + "a.png"));
        assertEquals(new BigDecimal(7), resp.getUserId());
        assertEquals("Tên", resp.getDisplayName());
        // With a non-zero status the info stays one plain text.
        BindResp refused = (BindResp) roundTrip(new BindResp(1, "wrong password"));
        assertEquals("wrong password", refused.getInfo());

        roundTrip(new UnBind());
        NewUserReq newUser = new NewUserReq();
        newUser.setAccountName("0912345678");
        newUser.setMobile("0912345678");
        newUser.setPassword("123456");
        newUser.setPartnerId(1);
        assertEquals("123456", ((NewUserReq) roundTrip(newUser)).getPassword());
        UpdateUserReq update = new UpdateUserReq();
        update.setName("An");
        update.setBirthday("01/02/2000");
        update.setGender(1);
        update = (UpdateUserReq) roundTrip(update);
        // An email that was never set reads back as an empty string, not null.
        assertEquals("", update.getEmail());
        assertEquals(1, update.getGender());
        assertEquals("new456", ((ChangePassReq) roundTrip(new ChangePassReq("old123", "new456"))).getNewPass());
        assertEquals("me", ((ForgetPassReq) roundTrip(new ForgetPassReq("me"))).getUsername());
        assertEquals(4, ((LoginAsGuestReq) roundTrip(new LoginAsGuestReq(4, 1))).getRequireBean().getGameId());
        LoginAsGuestRes guest = (LoginAsGuestRes) roundTrip(
            new LoginAsGuestRes(new LoginAsGuestResBean("guest1", "pw")));
        assertEquals("pw", guest.getBeanRes().getPass());

        TableChat chat = new TableChat();
        chat.setUserId(new BigDecimal(7));
        chat.setContent("xin chào, bạn!");
        chat = (TableChat) roundTrip(chat);
        assertEquals("xin chào, bạn!", chat.getContent());
        // When no recipient is set, it reads back as null.
        assertNull(chat.getToUserId());
        User user = new User(new BigDecimal(9), "Bình");
        user.setGold(100);
        UserIN in = (UserIN) roundTrip(new UserIN(user, true));
        assertTrue(in.isPlayer());
        assertEquals("Bình", in.getUser().getName());
        assertEquals(new BigDecimal(9), ((UserOUT) roundTrip(new UserOUT(new BigDecimal(9), new BigDecimal(9)))).getUserId());

        assertEquals(1, ((GameState) roundTrip(new GameState(new BigDecimal(7), 1))).getState());
        assertEquals(new BigDecimal(7), ((GameStart) roundTrip(new GameStart(new BigDecimal(7)))).getFirstPlayerId());
        GameMove move = (GameMove) roundTrip(new GameMove(3, 4, 0, 0));
        assertEquals(4, move.getStartY());
        GameMove caroMove = new GameMove(5, 6, 0, 0);
        // The same GameMove class also carries command id 3003, and the round trip keeps that id.
        caroMove.setCommandId(3003);
        assertEquals(5, ((GameMove) roundTrip(caroMove)).getStartX());
        GameOver over = new GameOver(new BigDecimal(7));
        over.addGamePlayer(new GamePlayer(new BigDecimal(7), 10));
        over.addGamePlayer(new GamePlayer(new BigDecimal(9), -10));
        assertEquals(2, ((GameOver) roundTrip(over)).getGamePlayers().size());
        Invite invite = new Invite(new BigDecimal(9));
        invite.setUserName("An");
        invite.setTableName("T1");
        invite.setTablePass("p");
        assertEquals("T1", ((Invite) roundTrip(invite)).getTableName());
        assertEquals(50, ((Gift) roundTrip(new Gift(50))).getGold());
        assertTrue(((FriendListReq) roundTrip(new FriendListReq(true))).isOnlineOnly());
        assertEquals("bye", ((DisconnectMessage) roundTrip(new DisconnectMessage("bye"))).getMsg());
        assertEquals("again", roundTrip(new Invalid("again")).getInfo());

        CotuongGetProfileReq profile = new CotuongGetProfileReq();
        profile.setUserId(7);
        profile.setViewerId(9);
        assertEquals(9, ((CotuongGetProfileReq) roundTrip(profile)).getViewerId());
        roundTrip(new TopUserReq());
        SameLevelUserReq same = new SameLevelUserReq();
        same.setUserId(7);
        same.setRoomName("nhapMon");
        assertEquals("nhapMon", ((SameLevelUserReq) roundTrip(same)).getRoomName());

        ListUserRes list = new ListUserRes(4002);
        list.setListUser(Arrays.asList(new UserInfo(new BigDecimal(9), 0, 0, 0, 0, 100, 3, 5, 3, 2, "",
            "Bình", "", "", "", "a.png", "binh", new Date(0), new Date(0))));
        list.setHost(true);
        ListUserRes listRead = (ListUserRes) roundTrip(list);
        assertTrue(listRead.isHost());
        assertEquals(3, listRead.getListUser().get(0).getLevel());
        CaroGameOverRes caroOver = new CaroGameOverRes();
        caroOver.setListPoint(Arrays.asList(new Point(1, 1), new Point(2, 2)));
        caroOver.setWinnerId(new BigDecimal(7));
        caroOver.setOwnerlevel(2);
        CaroGameOverRes caroRead = (CaroGameOverRes) roundTrip(caroOver);
        assertEquals(2, caroRead.getListPoint().get(1).getY());
        assertEquals(new BigDecimal(7), caroRead.getWinnerId());
        // The winner is cleared to check that a null winner reads back as null while both level
        // fields keep their values.
        caroOver.setWinnerId(null);
        caroOver.setVisitorlevel(3);
        caroRead = (CaroGameOverRes) roundTrip(caroOver);
        assertNull(caroRead.getWinnerId());
        assertEquals(2, caroRead.getOwnerlevel());
        assertEquals(3, caroRead.getVisitorlevel());
    }

    @Test
    public void anIdWithNoClassKeepsItsInfo() throws Exception {
        // The header fields come in order: command id 2004, status 3, game id 4; the rest is info.
        // The whole info survives, and writing the message again gives the same text.
        Message msg = Message.parseString("2004" + S + "3" + S + "4" + S + "Email đã tồn tại");
        assertEquals(2004, msg.getCommandId());
        assertEquals(3, msg.getStatus());
        assertEquals("Email đã tồn tại", msg.toInfo());
        assertEquals(msg.toString(), Message.parseString(msg.toString()).toString());
    }

    @Test
    public void malformedTextIsRefused() throws Exception {
        // Each of these texts must be refused: a header with only two fields, a non-numeric
        // command id, a move with two numbers where a written move has four, 1001 and 1005 with
        // fields they cannot take, and a 2001 whose user id is a word.
        for (String text : new String[] {"8003" + S + "0", "x" + S + "0" + S + "4" + S + "",
            "8003" + S + "0" + S + "4" + S + "1" + S + "2", "1001" + S + "0" + S + "4" + S + "a" + S + "b",
            "2001" + S + "0" + S + "4" + S + "seven" + S + "a" + S + "b" + S + "c",
            "1005" + S + "0" + S + "4" + S + "only"}) {
            try {
                Message.parseString(text);
                // The separator is shown as | so that the rejected text is readable in the
                // failure.
                fail("accepted " + text.replace(S, "|"));
            } catch (InvalidFormatException expected) {
            }
        }
        try {
            // The check runs in the constructor. A password holding the separator would be split
            // into extra fields, so it is refused before any text is written.
            new ChangePassReq("old" + S + "x", "new123");
            fail("a separator in a password was accepted");
        } catch (InvalidFormatException expected) {
        }
    }

    @Test
    public void classesThatCatchTheirOwnErrorsSetStatusAndInfo() throws Exception {
        // Class 1026 does not throw. An unreadable second field gives status 10 with the bad text
        // in info; a missing field gives status 10 with a fixed message.
        Message profile = Message.parseString("1026" + S + "0" + S + "4" + S + "7" + S + "x");
        assertEquals(10, profile.getStatus());
        assertTrue(profile.getInfo().contains("x"));
        Message tooFew = Message.parseString("1026" + S + "0" + S + "4" + S + "7");
        assertEquals(10, tooFew.getStatus());
        assertTrue(tooFew.getInfo().startsWith("Not enought fields"));
        // The text after the header is JSON for 2034, and unreadable JSON also ends in status 10.
        Message sms = Message.parseString("2034" + S + "0" + S + "4" + S + "{not json");
        assertEquals(10, sms.getStatus());
    }

    @Test
    public void aNonZeroStatusCarriesTheErrorTextUnparsed() throws Exception {
        // Status 12 marks the rest as an error text, so it is not parsed as move coordinates and
        // reaches getInfo unchanged.
        Message move = Message.parseString("8003" + S + "12" + S + "4" + S + "không hợp lệ");
        assertEquals(12, move.getStatus());
        assertEquals("không hợp lệ", move.getInfo());
    }
}
