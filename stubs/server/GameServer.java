/*
 * Stand-in for the caro game server, which is not part of this project. It keeps accounts and
 * games in memory and answers the client's WebSocket text frames with the project's own messages:
 * guest, phone and Facebook accounts, bind, forgotten and changed passwords, profiles and updates,
 * the leaderboard, matchmaking by room, ready and start, moves on a BanCoLG board until five in a
 * row, chat and leaving. It also answers the plain HTTP probe that the client sends to port 80.
 *
 * Start: java -cp ... server.GameServer [websocketPort [probePort]] (defaults 8086 and 80).
 */
package server;

import com.badlogic.gdx.math.Vector2;
import com.sun.net.httpserver.HttpServer;

import inet.game.bean.LoginAsGuestResBean;
import inet.game.caro.BanCoLG;
import inet.game.caro.CComputer;
import inet.game.caro.CGoban;
import inet.game.caro.bean.Point;
import inet.game.caro.bean.UserInfo;
import inet.game.caro.bean.UserRandom;
import inet.game.caro.pdu.CaroGameOverRes;
import inet.game.caro.pdu.ListUserRes;
import inet.game.caro.pdu.SameLevelUserReq;
import inet.game.caro.util.KeyUtil;
import inet.game.cotuong.bean.CotuongProfileBean;
import inet.game.cotuong.pdu.CotuongGetProfileReq;
import inet.game.cotuong.pdu.CotuongGetProfileRes;
import inet.game.pdu.BindReq;
import inet.game.pdu.BindResp;
import inet.game.pdu.ChangePassReq;
import inet.game.pdu.DisconnectMessage;
import inet.game.pdu.ForgetPassReq;
import inet.game.pdu.GameMove;
import inet.game.pdu.GameStart;
import inet.game.pdu.GameState;
import inet.game.pdu.Invalid;
import inet.game.pdu.LoginAsGuestRes;
import inet.game.pdu.Message;
import inet.game.pdu.NewUserReq;
import inet.game.pdu.Table;
import inet.game.pdu.TableChat;
import inet.game.pdu.UpdateUserReq;
import inet.game.pdu.UserOUT;
import inet.game.pdu.UserPoint;
import inet.game.util.RandomUtil;

import java.io.IOException;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.java_websocket.WebSocket;
import org.java_websocket.framing.CloseFrame;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

public class GameServer extends WebSocketServer {

    /** Guest, bind, unbind, register, forgotten password and leaving need no bound account. */
    static final List<Integer> OPEN_COMMANDS = Arrays.asList(1025, 1001, 1002, 1003, 1006, 1012);

    /** A level won by each game. */
    static final int LEVEL_PER_WIN = 10;

    static class Account {
        BigDecimal id;
        String accountName, password, displayName, mobile = "", email = "", fbId = "", birthday = "";
        int gender, level, wins, loses;

        UserInfo info() {
            return new UserInfo(id, 0, 0, 0, gender, 0, level, wins + loses, wins, loses, fbId, displayName,
                email, mobile, "", "", accountName, null, null);
        }
    }

    static class Session {
        final WebSocket socket;
        final UserPoint point;
        Account account;
        Game game;

        Session(WebSocket socket) {
            this.socket = socket;
            this.point = new UserPoint(socket::send);
        }
    }

    /** Two players at one table: the host plays first (1), the visitor second (2). */
    static class Game {
        final Session host, visitor;
        final Table table;
        BanCoLG board;
        boolean hostReady, visitorReady;
        int nextPlayer;

        Game(Session host, Session visitor, BigDecimal tableId) {
            this.host = host;
            this.visitor = visitor;
            this.table = new Table(tableId, host.account.id, 0);
        }

        Session other(Session session) {
            return session == host ? visitor : host;
        }
    }

    private final Map<String, Account> accounts = new HashMap<String, Account>();
    private final Map<WebSocket, Session> sessions = new HashMap<WebSocket, Session>();
    private final Map<String, UserRandom> waiting = new HashMap<String, UserRandom>();
    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor();
    private final SecureRandom random = new SecureRandom();
    private int nextId = 1;
    private HttpServer probe;
    /** One event at a time; not the server itself, which stop() holds while it waits for onClose. */
    private final Object lock = new Object();

    public GameServer(int port) {
        super(new InetSocketAddress(port));
        timer.scheduleWithFixedDelay(this::flush, 50, 50, TimeUnit.MILLISECONDS);
    }

    /**
     * Java-WebSocket 1.3.4's selector can drop the write request of a message queued while it
     * finishes the previous write to that connection, so the message waits for the next one. This
     * asks again for every connection that still holds unsent data.
     */
    private void flush() {
        synchronized (lock) {
            for (WebSocket socket : sessions.keySet()) {
                if (socket.hasBufferedData()) {
                    onWriteDemand(socket);
                }
            }
        }
    }

    public static void main(String[] args) throws Exception {
        GameServer server = new GameServer(args.length > 0 ? Integer.parseInt(args[0]) : 8086);
        server.startProbe(args.length > 1 ? Integer.parseInt(args[1]) : 80);
        server.start();
        System.out.println("Game server stand-in on port " + server.getPort());
    }

    /** Answers the client's reachability probe: any HTTP request on that port gets 200. */
    public void startProbe(int port) throws IOException {
        probe = HttpServer.create(new InetSocketAddress(port), 0);
        probe.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        probe.start();
    }

    public void shutdown() throws Exception {
        if (probe != null) {
            probe.stop(0);
        }
        timer.shutdownNow();
        // Java-WebSocket 1.3.4's stop can end its selector before the close frames go out, and
        // leaves those connections open; closing each one here lets the clients see the server go.
        for (WebSocket socket : new ArrayList<WebSocket>(connections())) {
            socket.closeConnection(CloseFrame.GOING_AWAY, "server stopped");
        }
        stop(1000);
    }

    @Override
    public void onOpen(WebSocket socket, ClientHandshake handshake) {
        synchronized (lock) {
            sessions.put(socket, new Session(socket));
        }
    }

    @Override
    public void onClose(WebSocket socket, int code, String reason, boolean remote) {
        synchronized (lock) {
            Session session = sessions.remove(socket);
            if (session != null) {
                leave(session);
                session.point.close();
            }
        }
    }

    @Override
    public void onError(WebSocket socket, Exception e) {
        e.printStackTrace();
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onMessage(WebSocket socket, String text) {
        synchronized (lock) {
            Session session = sessions.get(socket);
            try {
                Message message = Message.parseString(text);
                if (session.account == null && !OPEN_COMMANDS.contains(message.getCommandId())) {
                    // Everything else needs a bound account: the client answers 2000 by binding again.
                    session.point.send(new Invalid("Bạn chưa đăng nhập"));
                    return;
                }
                switch (message.getCommandId()) {
                case 1025: guest(session); break;
                case 1001: bind(session, (BindReq) message); break;
                case 1002:
                    leave(session);
                    session.account = null;
                    break;
                case 1003: register(session, (NewUserReq) message); break;
                case 1004: update(session, (UpdateUserReq) message); break;
                case 1005: changePassword(session, (ChangePassReq) message); break;
                case 1006: forgotPassword(session, (ForgetPassReq) message); break;
                case 1026: profile(session, (CotuongGetProfileReq) message); break;
                case KeyUtil.COMMAND_GET_TOP_USER_REQ: session.point.send(users(KeyUtil.COMMAND_GET_TOP_USER_RES, top(), false)); break;
                case KeyUtil.COMMAND_GET_SAME_LEVEL_USER_REQ: match(session, (SameLevelUserReq) message); break;
                case KeyUtil.COMMAND_GAME_STATE: ready(session); break;
                case KeyUtil.COMMAND_GAME_MOVE_REQ: move(session, (GameMove) message); break;
                case 1015: chat(session, (TableChat) message); break;
                case 1012: leave(session); break;
                default: System.out.println("Not answered: " + text.replace(Message.SEPERATOR, "|"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private static Message answer(int commandId, int status, String info) {
        Message.Plain plain = new Message.Plain();
        plain.setCommandId(commandId);
        plain.setStatus(status);
        plain.setInfo(info);
        return plain;
    }

    private Account newAccount(String accountName, String password, String displayName) {
        Account account = new Account();
        account.id = new BigDecimal(nextId++);
        account.accountName = accountName;
        account.password = password;
        account.displayName = displayName;
        accounts.put(accountName, account);
        return account;
    }

    private void guest(Session session) {
        Map.Entry<String, String> guest = RandomUtil.nextSessionId(random);
        newAccount(guest.getKey(), guest.getValue(), guest.getKey().substring(0, guest.getKey().indexOf('@')));
        session.point.send(new LoginAsGuestRes(new LoginAsGuestResBean(guest.getKey(), guest.getValue())));
    }

    private Account find(String name) {
        Account account = accounts.get(name);
        if (account == null) {
            for (Account a : accounts.values()) {
                if (name.equals(a.mobile) || name.equals(a.email) && !name.isEmpty()) {
                    return a;
                }
            }
        }
        return account;
    }

    private void bind(Session session, BindReq req) throws Exception {
        Account account;
        if (!req.getFaceBookId().isEmpty()) {
            account = accounts.get("fb:" + req.getFaceBookId());
            if (account == null) {
                account = newAccount("fb:" + req.getFaceBookId(), "", req.getDisplayName());
                account.fbId = req.getFaceBookId();
            }
        } else {
            account = find(req.getUserName());
            if (account != null && !account.password.equals(req.getPassword())) {
                account = null;
            }
        }
        if (account == null) {
            session.point.send(new BindResp(1, "Sai tên đăng nhập hoặc mật khẩu"));
            return;
        }
        for (Session other : sessions.values()) {
            if (other != session && other.account == account) {
                other.account = null;
                other.point.send(new DisconnectMessage("Tài khoản đăng nhập ở máy khác"));
            }
        }
        session.account = account;
        String S = Message.SEPERATOR;
        session.point.send(new BindResp(0, account.id + S + account.accountName + S + account.displayName + S + ""));
    }

    private void register(Session session, NewUserReq req) {
        if (find(req.getAccountName()) != null || req.getPassword().isEmpty()) {
            session.point.send(answer(2003, 1, "Tài khoản đã tồn tại"));
            return;
        }
        Account account = newAccount(req.getAccountName(), req.getPassword(), req.getAccountName());
        account.mobile = req.getMobile();
        session.point.send(answer(2003, 0, ""));
    }

    private void update(Session session, UpdateUserReq req) {
        Account account = session.account;
        if (account == null) {
            session.point.send(answer(2004, 1, "Bạn chưa đăng nhập"));
            return;
        }
        Account owner = req.getMobile().isEmpty() ? null : find(req.getMobile());
        if (owner != null && owner != account) {
            session.point.send(answer(2004, 1, "Số điện thoại đã được dùng"));
            return;
        }
        account.displayName = req.getName();
        account.birthday = req.getBirthday();
        account.gender = req.getGender();
        if (!req.getEmail().isEmpty()) {
            account.email = req.getEmail();
        }
        if (!req.getMobile().isEmpty()) {
            account.mobile = req.getMobile();
        }
        session.point.send(answer(2004, 0, ""));
    }

    private void changePassword(Session session, ChangePassReq req) {
        Account account = session.account;
        if (account == null || !account.password.equals(req.getOldPass())) {
            session.point.send(answer(2005, 1, "Mật khẩu cũ không đúng"));
            return;
        }
        account.password = req.getNewPass();
        session.point.send(answer(2005, 0, ""));
    }

    private void forgotPassword(Session session, ForgetPassReq req) {
        Account account = find(req.getUsername());
        session.point.send(answer(2006, 0, account == null ? "null"
            : "Mật khẩu đã được gửi tới số " + req.getUsername()));
    }

    private void profile(Session session, CotuongGetProfileReq req) {
        Account account = null;
        for (Account a : accounts.values()) {
            if (a.id.intValue() == req.getUserId()) {
                account = a;
            }
        }
        CotuongGetProfileRes res = new CotuongGetProfileRes();
        if (account == null) {
            res.setStatus(1);
            res.setInfo("Không có tài khoản " + req.getUserId());
        } else {
            CotuongProfileBean bean = new CotuongProfileBean();
            bean.setUserId(account.id.intValue());
            bean.setGameId(KeyUtil.CARO_ID);
            bean.setLevels(account.level);
            bean.setWins(account.wins);
            bean.setLoses(account.loses);
            bean.setTotal(account.wins + account.loses);
            bean.setMobile(account.mobile);
            bean.setEmail(account.email);
            bean.setBirthday(account.birthday);
            bean.setGender(account.gender);
            bean.setDisplayName(account.displayName);
            res.setProfile(bean);
        }
        session.point.send(res);
    }

    private List<UserInfo> top() {
        List<Account> all = new ArrayList<Account>(accounts.values());
        Collections.sort(all, (a, b) -> b.level - a.level);
        List<UserInfo> top = new ArrayList<UserInfo>();
        for (Account account : all.subList(0, Math.min(10, all.size()))) {
            top.add(account.info());
        }
        return top;
    }

    private static ListUserRes users(int commandId, List<UserInfo> users, boolean host) {
        ListUserRes res = new ListUserRes(commandId);
        res.setListUser(users);
        res.setHost(host);
        return res;
    }

    /** Pairs the player with one waiting in the same room, or waits there until the time out. */
    private void match(Session session, SameLevelUserReq req) {
        if (session.account == null) {
            return;
        }
        leave(session);
        UserRandom other = waiting.remove(req.getRoomName());
        Session host = null;
        if (other != null) {
            for (Session s : sessions.values()) {
                if (s.point == other.getUserPoint() && s != session) {
                    host = s;
                }
            }
        }
        if (host == null) {
            final UserRandom entry = new UserRandom(System.currentTimeMillis(), session.point,
                session.account.id, req.getRoomName(), req.getCommandId());
            waiting.put(req.getRoomName(), entry);
            timer.schedule(() -> timeOut(entry), KeyUtil.RANDOM_USER_TIME_OUT, TimeUnit.SECONDS);
            return;
        }
        Game game = new Game(host, session, new BigDecimal(nextId++));
        host.game = game;
        session.game = game;
        host.point.setTable(game.table);
        session.point.setTable(game.table);
        host.point.send(users(KeyUtil.COMMAND_GET_SAME_LEVEL_USER_RES, Arrays.asList(session.account.info()), true));
        session.point.send(users(KeyUtil.COMMAND_GET_SAME_LEVEL_USER_RES, Arrays.asList(host.account.info()), false));
    }

    private void timeOut(UserRandom entry) {
        synchronized (lock) {
            if (waiting.get(entry.getRoomName()) == entry) {
                waiting.remove(entry.getRoomName());
                entry.getUserPoint().send(answer(KeyUtil.COMMAND_GET_SAME_LEVEL_USER_RES, 0, "null"));
            }
        }
    }

    private void ready(Session session) {
        Game game = session.game;
        if (game == null) {
            return;
        }
        if (session == game.host) {
            game.hostReady = true;
        } else {
            game.visitorReady = true;
        }
        game.other(session).point.send(new GameState(session.account.id, GameState.STATE_READY));
        if (game.hostReady && game.visitorReady) {
            game.board = new BanCoLG();
            game.nextPlayer = 1;
            session.point.sendToTable(new GameStart(game.host.account.id));
        }
    }

    private void move(Session session, GameMove move) {
        Game game = session.game;
        if (game == null || game.board == null) {
            return;
        }
        int player = session == game.host ? 1 : 2;
        int row = move.getStartX(), col = move.getStartY();
        if (player != game.nextPlayer) {
            session.point.send(answer(8003, 12, "Chưa đến lượt"));
            return;
        }
        if (row < 0 || col < 0 || row > 15 || col > 15 || !game.board.move(row, col)) {
            session.point.send(answer(8003, 22, "Nước đi không hợp lệ"));
            return;
        }
        game.nextPlayer = 3 - player;
        game.other(session).point.send(new GameMove(row, col, 0, 0));
        if (game.board.CheckWin(player)) {
            over(game, session, five(game.board.banco, row, col));
        } else if (game.board.isGameOver(player) == 0) {
            over(game, null, null);
        }
    }

    /** The cells of the line of five or more through (row, col), as the caro engine finds them. */
    static List<Point> five(int[][] board, int row, int col) {
        CGoban goban = new CGoban(board.length);
        goban.Area = board;
        List<Point> line = new ArrayList<Point>();
        for (Vector2 cell : new CComputer(goban).getWinPonits(row, col)) {
            line.add(new Point((int) cell.x, (int) cell.y));
        }
        return line;
    }

    private void over(Game game, Session winner, List<Point> five) {
        if (winner != null) {
            winner.account.level += LEVEL_PER_WIN;
            winner.account.wins++;
            game.other(winner).account.loses++;
        }
        CaroGameOverRes res = new CaroGameOverRes();
        res.setListPoint(five);
        res.setWinnerId(winner == null ? BigDecimal.ZERO : winner.account.id);
        res.setOwnerlevel(game.host.account.level);
        res.setVisitorlevel(game.visitor.account.level);
        game.host.point.sendToTable(res);
        game.board = null;
        game.hostReady = false;
        game.visitorReady = false;
    }

    private void chat(Session session, TableChat chat) {
        if (session.game != null) {
            session.point.sendToTable(chat);
        }
    }

    /** The player leaves its game, and the other player is told; or it stops waiting. */
    private void leave(Session session) {
        waiting.values().removeIf(entry -> entry.getUserPoint() == session.point);
        Game game = session.game;
        if (game == null) {
            return;
        }
        Session other = game.other(session);
        other.point.send(new UserOUT(session.account.id, session.account.id));
        other.game = null;
        other.point.setTable(null);
        session.game = null;
        session.point.setTable(null);
    }
}
