/*
 * Plays the client's online features end to end. A GameServer runs in this process on SERVER_PORT,
 * and the libGDX client drives its own screens and its BaseClient socket. A Peer WebSocket client
 * acts as the second player by sending and reading Message texts. The tests run in name order
 * because they build on each other: the account registered at start-up is logged into and edited
 * later, o11 changes its password, and o12 ends by shutting the server down. Screen changes and
 * server answers arrive asynchronously, so checks wait through await, awaitScreen or Peer.next
 * instead of reading state at once.
 */
package inet.game.screen;

import static inet.game.GdxTestSupport.SERVER_PORT;
import static inet.game.GdxTestSupport.await;
import static inet.game.GdxTestSupport.fields;
import static inet.game.GdxTestSupport.image;
import static inet.game.GdxTestSupport.images;
import static inet.game.GdxTestSupport.onGdx;
import static inet.game.GdxTestSupport.press;
import static inet.game.GdxTestSupport.shows;
import static inet.game.GdxTestSupport.step;
import static inet.game.GdxTestSupport.tap;
import static inet.game.GdxTestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;

import inet.base.message.ISocket;
import inet.game.Datas;
import inet.game.GdxTestSupport;
import inet.game.MyGame;
import inet.game.caro.bean.UserInfo;
import inet.game.caro.pdu.ListUserRes;
import inet.game.caro.pdu.SameLevelUserReq;
import inet.game.caro.pdu.TopUserReq;
import inet.game.pdu.BindReq;
import inet.game.pdu.GameMove;
import inet.game.pdu.GameState;
import inet.game.pdu.Message;
import inet.game.pdu.NewUserReq;
import inet.game.pdu.TableChat;
import inet.game.pdu.UnBind;
import inet.lib.base.BaseClient;
import inet.lib.base.BaseGame;
import inet.lib.base.BaseSCR;
import inet.lib.base.config.IResource;

import java.math.BigDecimal;
import java.net.URI;
import java.util.ArrayList;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft_17;
import org.java_websocket.handshake.ServerHandshake;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import server.GameServer;

/**
 * The online jobs, through the client's own screens and BaseClient against the game-server
 * stand-in on this machine; the other player is a scripted peer speaking the same protocol.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class OnlineJobsTest {

    static final String PHONE = "0911000001";
    static final String PASSWORD = "matkhau1";
    static GameServer server;

    /** A second player: a WebSocket client that writes and reads the project's messages. */
    static class Peer extends WebSocketClient {
        /**
         * onMessage fills this queue on the socket's reading thread and next drains it, so the
         * test thread and that thread share only the queue.
         */
        final BlockingQueue<Message> got = new LinkedBlockingQueue<Message>();

        Peer() throws Exception {
            // connectBlocking waits for the handshake, so a Peer can send as soon as it is built.
            super(URI.create("ws://localhost:" + SERVER_PORT), new Draft_17());
            connectBlocking();
        }

        void send(Message message) {
            // Every message the peer sends carries game id 4 before it is written.
            message.setGameId(new BigDecimal(4));
            send(message.toString());
        }

        /**
         * Polls in 100 ms steps for up to ten seconds and drops any message with another command
         * id, so a call uses up everything received before the match. If the id never comes, an
         * AssertionError names it.
         */
        Message next(int commandId) throws Exception {
            long end = System.currentTimeMillis() + 10000;
            while (System.currentTimeMillis() < end) {
                Message message = got.poll(100, TimeUnit.MILLISECONDS);
                if (message != null && message.getCommandId() == commandId) {
                    return message;
                }
            }
            throw new AssertionError("no " + commandId);
        }

        /** Registers the phone account, if it is new, and binds it. */
        Peer bind(String phone, String password) throws Exception {
            NewUserReq register = new NewUserReq();
            register.setAccountName(phone);
            register.setMobile(phone);
            register.setPassword(password);
            send(register);
            // The register answer is awaited whether or not the account already existed, so the
            // bind is sent only after registration has been handled.
            next(2003);
            send(new BindReq(new BigDecimal(4), phone, password));
            assertEquals(0, next(2001).getStatus());
            return this;
        }

        @Override
        public void onOpen(ServerHandshake handshake) {
        }

        @Override
        public void onMessage(String text) {
            try {
                got.add(Message.parseString(text));
            } catch (Exception e) {
                // A text that cannot be parsed becomes an unchecked exception on the socket's
                // thread, not on the test's.
                throw new IllegalStateException(e);
            }
        }

        @Override
        public void onClose(int code, String reason, boolean remote) {
        }

        @Override
        public void onError(Exception e) {
            e.printStackTrace();
        }
    }

    static BaseSCR screen() {
        return BaseGame.instance.curScreen;
    }

    static void open(BaseSCR next) throws Exception {
        onGdx(() -> screen().goToScreen(next));
    }

    static void awaitScreen(Class<? extends BaseSCR> type) throws Exception {
        await(type.getSimpleName(), () -> type.isInstance(screen()));
    }

    /** Waits out the one-second guard of the screens' buttons, so the same one can be pressed again. */
    static void pause() throws Exception {
        Thread.sleep(1100);
    }

    @BeforeClass
    public static void startServerAndGame() throws Exception {
        server = new GameServer(SERVER_PORT);
        server.startProbe(80);
        server.start();
        GdxTestSupport.start();
        onGdx(() -> new MyGame().create());
        // 3.5 seconds of steps carry the client past its splash screen.
        step(3.5f);
        // The client opens its socket on the first message that finds the server up.
        long end = System.currentTimeMillis() + 20000;
        // Each TopUserReq is another chance to connect. The loop ends when isConnect turns true or
        // after 20 seconds.
        while (!ISocket.baseClient.isConnect() && System.currentTimeMillis() < end) {
            ISocket.baseClient.sendMeassage(new TopUserReq());
            Thread.sleep(1000);
        }
        // Registers and binds PHONE once and then disconnects, so the login tests find the account
        // ready.
        new Peer().bind(PHONE, PASSWORD).close();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.shutdown();
    }

    @Test
    public void o01_theFirstStartGetsAGuestAccount() throws Exception {
        // Removing the stored qpn makes the home screen behave as on a first start. o06 later
        // binds this guest and expects its account name to equal qpn.
        onGdx(() -> IResource.prefs.remove("qpn"));
        open(new HomeSCR());
        await("guest account", () -> IResource.prefs.getString("qpn").startsWith("GUEST_")
            && !IResource.prefs.getString("qpp").isEmpty());
    }

    private static void login(String phone, String password) throws Exception {
        // The first two text fields on the screen take the phone and the password.
        type(fields(screen()).get(0), phone);
        type(fields(screen()).get(1), password);
        press(image(screen(), "button-dang-nhap.png"));
    }

    @Test
    public void o02_loginRefusesBadFieldsAndBindsGoodOnes() throws Exception {
        open(new LoginSCR());
        login("", PASSWORD);
        // The empty-phone message is checked at once, without await, so it must come from the
        // client before anything is sent.
        assertTrue(shows(screen(), "Số điện thoại không được để trống"));
        // The one-second button guard must pass before the same button is pressed again.
        pause();
        login(PHONE, "sai-mat-khau");
        // A wrong password reaches the server, so its refusal has to be awaited.
        await("refusal", () -> shows(screen(), "Tên đăng nhập hoặc mật khẩu không chính xác."));
        pause();
        login(PHONE, PASSWORD);
        awaitScreen(HomeSCR.class);
        assertEquals(PHONE, Datas.bindResp.getAccountName());
    }

    @Test
    public void o03_registeringLogsInWithTheNewAccount() throws Exception {
        open(new RegisterSCR());
        // The clock's remainder by 100,000,000, plus 100,000,000, is a nine-digit number from
        // 100000000 to 199999999. The phone therefore has eleven digits and is new each run; for
        // example, a clock ending in 12345678 gives 09112345678.
        String phone = "09" + (System.currentTimeMillis() % 100000000L + 100000000L);
        type(fields(screen()).get(0), phone);
        type(fields(screen()).get(1), "abc123");
        type(fields(screen()).get(2), "abc124");
        press(image(screen(), "button-dang-ky.png"));
        // The screen itself refuses the mismatched confirmation, before any request is sent.
        assertTrue(shows(screen(), "Xác nhận mật khẩu không chính xác"));
        pause();
        type(fields(screen()).get(2), "abc123");
        press(image(screen(), "button-dang-ky.png"));
        awaitScreen(HomeSCR.class);
        assertEquals(phone, Datas.bindResp.getAccountName());
    }

    @Test
    public void o04_aForgottenPasswordIsAnswered() throws Exception {
        open(new LoginSCR());
        tapLabel("Quên mật khẩu?");
        step(0.2f);
        // The dialog opened by the label adds a third text field, which takes the account.
        TextField account = fields(screen()).get(2);
        type(account, PHONE);
        press(image(screen(), "button-dong-y.png"));
        await("answer", () -> shows(screen(), "Mật khẩu đã được gửi tới số " + PHONE));
    }

    private static void tapLabel(String text) throws Exception {
        Actor[] label = new Actor[1];
        onGdx(() -> label[0] = findLabel(screen().stage.getRoot(), text));
        tap(label[0]);
    }

    /**
     * Searches the actor tree depth first and returns the first Label whose text matches exactly,
     * or null if no Label does.
     */
    private static Actor findLabel(Group group, String text) {
        for (Actor actor : group.getChildren()) {
            if (actor instanceof Label && ((Label) actor).getText().toString().equals(text)) {
                return actor;
            }
            if (actor instanceof Group && findLabel((Group) actor, text) != null) {
                return findLabel((Group) actor, text);
            }
        }
        return null;
    }

    @Test
    public void o05_facebookLoginBinds() throws Exception {
        open(new LoginSCR());
        press(image(screen(), "button-face.png"));
        awaitScreen(HomeSCR.class);
        // The Facebook button must bind an account whose display name is DesktopTester.
        assertEquals("DesktopTester", Datas.bindResp.getDisplayName());
    }

    @Test
    public void o06_playNowBindsTheGuest() throws Exception {
        open(new LoginSCR());
        press(image(screen(), "button-choi-ngay.png"));
        awaitScreen(HomeSCR.class);
        assertEquals(IResource.prefs.getString("qpn"), Datas.bindResp.getAccountName());
        // From the register screen too, and its loading overlay goes with the answer.
        open(new RegisterSCR());
        BaseSCR register = screen();
        press(image(register, "button-choi-ngay.png"));
        awaitScreen(HomeSCR.class);
        // The register screen object kept from before the change still exists, so its load.png
        // overlay can be checked after HomeSCR has taken over.
        assertTrue(images(register, "load.png").isEmpty());
    }

    @Test
    public void o07_thiDauShowsTheLevelScreen() throws Exception {
        open(new HomeSCR());
        press(image(screen(), "button-thi-dau.png"));
        awaitScreen(LevelSCR.class);
        // The profile loaded for the level screen must belong to the bound user, and the screen
        // shows its display name shortened by Datas.formatName to 12.
        assertEquals(Datas.bindResp.getUserId().intValue(), Datas.myProfile.getProfile().getUserId());
        assertTrue(shows(screen(), Datas.formatName(Datas.myProfile.getProfile().getDisplayName(), 12)));
    }

    /** From the level screen, the client joins the first room, where the peer already waits. */
    private static Peer pairWithPeer() throws Exception {
        Peer peer = new Peer().bind("0911000009", "doithu9");
        // The peer asks to wait in room nhapMon first. The 300 ms pause gives the server time to
        // record that before the client presses the room's button.
        SameLevelUserReq wait = new SameLevelUserReq();
        wait.setUserId(0);
        wait.setRoomName("nhapMon");
        peer.send(wait);
        Thread.sleep(300);
        press(image(screen(), "nhap-mon.png"));
        // The 4002 answer to the peer lists the client's account, which shows the server matched
        // the two players.
        assertTrue(peer.next(4002).getInfo().contains(Datas.bindResp.getAccountName()));
        awaitScreen(PlaySCR.class);
        return peer;
    }

    @Test
    public void o08_matchmakingPairsTwoPlayersOrSaysNoneFound() throws Exception {
        open(new HomeSCR());
        press(image(screen(), "button-thi-dau.png"));
        awaitScreen(LevelSCR.class);
        press(image(screen(), "nhap-mon.png"));
        awaitScreen(RandomUserSCR.class);
        // With nobody waiting, the search runs until the screen reports no opponent, for up to 35
        // seconds. Steps and sleeps are mixed so that both frame time and real time pass.
        long end = System.currentTimeMillis() + 35000;
        while (!shows(screen(), "Không tìm thấy đối thủ") && System.currentTimeMillis() < end) {
            step(0.5f);
            Thread.sleep(200);
        }
        assertTrue(shows(screen(), "Không tìm thấy đối thủ"));
        press(image(screen(), "button-dong-y.png"));
        awaitScreen(LevelSCR.class);
        pause();
        // The revealed level comes from the new opponent's score, not from an earlier one.
        RandomUserSCR.scoreU2 = 1000;
        Peer peer = pairWithPeer();
        assertEquals("0911000009", RandomUserSCR.nameU2);
        // The peer was waiting first, so the client joins as a guest, not as host.
        assertTrue(!RandomUserSCR.isHost);
        assertEquals("Nhập môn", RandomUserSCR.levelU2);
        peer.close();

        open(new RandomUserSCR());
        ListUserRes none = new ListUserRes(4002);
        none.setListUser(new ArrayList<UserInfo>());
        // An empty 4002 list is written, parsed back and handed straight to the screen's
        // onMessage, so the no-opponent message is reached without the server.
        Message noneRead = Message.parseString(none.toString());
        onGdx(() -> screen().onMessage(noneRead));
        assertTrue(shows(screen(), "Không tìm thấy đối thủ"));
    }

    @Test
    public void o09_anOnlineGameIsPlayedChattedAndLeft() throws Exception {
        open(new HomeSCR());
        press(image(screen(), "button-thi-dau.png"));
        awaitScreen(LevelSCR.class);
        Peer peer = pairWithPeer();
        PlaySCR play = (PlaySCR) screen();
        BigDecimal peerId = RandomUserSCR.idU2;

        // The peer declares itself ready with state 1 before the client presses its ready button.
        // The peer then sees 8001 and 8002, in that order, because next drops anything it skips.
        peer.send(new GameState(peerId, 1));
        press(image(play, "button-san-sang.png"));
        peer.next(8001);
        peer.next(8002);
        // The peer plays row 0, columns 0 to 4, and the client plays row 5. The peer's fifth move
        // completes five in a row, so the loop stops there without a client answer.
        for (int i = 0; i < 5; i++) {
            GameMove peerMove = new GameMove(0, i, 0, 0);
            peerMove.setCommandId(3003);
            peer.send(peerMove);
            if (i == 4) {
                break;
            }
            final int column = i;
            // The client's cell turning clicked shows that the peer's move arrived before the
            // client answers.
            await("the peer's move", () -> PlaySCR.cellManage[0][column].isClicked);
            // The board takes one tap in a second and a half.
            Thread.sleep(1600);
            tap(PlaySCR.cellManage[5][i]);
            // The server relays the client's move to the peer as 8003, with the tapped row and
            // column as start x and start y.
            GameMove relayed = (GameMove) peer.next(8003);
            assertEquals(5, relayed.getStartX());
            assertEquals(i, relayed.getStartY());
        }
        // The 5004 result names the peer as winner.
        assertEquals(peerId, ((inet.game.caro.pdu.CaroGameOverRes) peer.next(5004)).getWinnerId());
        await("lost popup", () -> GdxTestSupport.images(play, "thua.png").size() == 1);
        // The popup's buttons slide up from the footer; the player waits for them to settle.
        step(1);
        // On this screen, player2WinValue counts the opponent's wins.
        assertEquals(1, play.player2WinValue);

        // The peer also receives its own chat back as 1015, so the first next(1015) returns its
        // own text and the client's chat is the one after.
        peer.send(chat(peerId, "chào bạn"));
        await("the peer's chat", () -> shows(play, "chào bạn"));
        assertEquals("chào bạn", ((TableChat) peer.next(1015)).getContent());
        press(image(play, "chat.png"));
        // The chat box is the last text field on the screen.
        TextField message = fields(play).get(fields(play).size() - 1);
        type(message, "hẹn gặp lại");
        tap(image(play, "gui.png"));
        assertEquals("hẹn gặp lại", ((TableChat) peer.next(1015)).getContent());

        press(image(play, "thoat.png"));
        press(image(play, "button-dong-y.png"));
        // Leaving the table after the confirmation tells the peer with a 1012 message that carries
        // the client's user id.
        assertEquals(Datas.bindResp.getUserId(), ((inet.game.pdu.UserOUT) peer.next(1012)).getUserId());
        awaitScreen(HomeSCR.class);
        peer.close();
    }

    private static TableChat chat(BigDecimal from, String text) {
        TableChat chat = new TableChat();
        chat.setUserId(from);
        chat.setContent(text);
        return chat;
    }

    @Test
    public void o10_theLeaderboardListsPlayers() throws Exception {
        open(new HomeSCR());
        // isLogin is set by hand so that the leaderboard button opens its screen.
        HomeSCR.isLogin = true;
        press(image(screen(), "bang-xep-hang-ic.png"));
        awaitScreen(HightScoreSCR.class);
        // The peer's account appears in the rows as Datas.formatName shortens it to 9.
        await("rows", () -> shows(screen(), Datas.formatName("0911000009", 9)));
    }

    @Test
    public void o11_theAccountIsEditedAndLoggedOut() throws Exception {
        open(new LoginSCR());
        login(PHONE, PASSWORD);
        awaitScreen(HomeSCR.class);
        press(image(screen(), "tai-khoan.png"));
        awaitScreen(AcountSCR.class);
        AcountSCR account = (AcountSCR) screen();
        type(account.nameTF, "AnBinh");
        type(fields(account).get(1), "01/02/2000");
        type(fields(account).get(2), PHONE);
        type(fields(account).get(3), "an@mail.vn");
        // Going back asks whether to save, and confirming sends the changes.
        press(image(account, "back.png"));
        press(image(account, "button-dong-y.png"));
        awaitScreen(HomeSCR.class);
        // A fresh profile request makes the wait read the server's copy, not the edited fields.
        onGdx(() -> Datas.senGetMyProfileReq());
        await("new profile", () -> "AnBinh".equals(Datas.myProfile.getProfile().getDisplayName()));
        assertEquals("an@mail.vn", Datas.myProfile.getProfile().getEmail());

        press(image(screen(), "tai-khoan.png"));
        awaitScreen(AcountSCR.class);
        tap(image(screen(), "doi-mat-khau.png"));
        step(0.2f);
        int n = fields(screen()).size();
        // The password dialog adds three fields at the end: old password, new password and
        // confirmation.
        type(fields(screen()).get(n - 3), PASSWORD);
        type(fields(screen()).get(n - 2), "matkhau2");
        type(fields(screen()).get(n - 1), "matkhau2");
        press(image(screen(), "button-dong-y.png"));
        await("changed password", () -> shows(screen(), "Đổi mật khẩu thành công"));

        press(image(screen(), "thoat.png"));
        awaitScreen(LoginSCR.class);
        assertTrue(!HomeSCR.isLogin);
        // Logged out first, so this bind takes no session from the client.
        Peer check = new Peer();
        // The new password must now bind from a separate connection.
        check.send(new BindReq(new BigDecimal(4), PHONE, "matkhau2"));
        assertEquals(0, check.next(2001).getStatus());
        check.close();
    }

    @Test
    public void o12_lostBindingsAndConnectionsAreHandled() throws Exception {
        open(new LoginSCR());
        login("0911000009", "doithu9");
        awaitScreen(HomeSCR.class);
        // The binding is dropped behind the client's back. The profile request that follows must
        // still be answered, which shows the client has bound again.
        ISocket.baseClient.sendMeassage(new UnBind());
        onGdx(() -> Datas.senGetMyProfileReq());
        await("bound again", () -> Datas.myProfile.getProfile().getDisplayName().equals("0911000009"));

        Peer other = new Peer();
        // Binding the same account from elsewhere must send the client back to LoginSCR with a
        // toast.
        other.send(new BindReq(new BigDecimal(4), "0911000009", "doithu9"));
        awaitScreen(LoginSCR.class);
        await("toast", () -> shows(screen(), "Tài khoản của bạn đã đăng nhập trên thiết bị khác"));
        other.close();

        // A message sent before the client's first socket exists waits for that socket.
        BlockingQueue<String> early = new LinkedBlockingQueue<String>();
        // This separate BaseClient's onMessage only records replies, and it sends before it has
        // any socket. A reply within ten seconds shows the message waited for the connection.
        new BaseClient("") {
            @Override
            public void onMessage(String message) {
                early.add(message);
            }
        }.sendMeassage(new TopUserReq());
        assertTrue(early.poll(10, TimeUnit.SECONDS) != null);

        // From here on no server answers, so this test must stay last in name order.
        server.shutdown();
        // A send may still go out before the client sees its socket close; the next one tries to
        // reconnect and finds no server.
        long end = System.currentTimeMillis() + 10000;
        // Sends repeatedly, stepping frames in between, until the screen reports it cannot reach
        // the server or ten seconds pass.
        while (!onGdx(() -> shows(screen(), "Không thể kết nối đến server!")) && System.currentTimeMillis() < end) {
            ISocket.baseClient.sendMeassage(new TopUserReq());
            step(0.5f);
            Thread.sleep(500);
        }
        assertTrue(shows(screen(), "Không thể kết nối đến server!"));
    }
}
