/*
 * Exercises two DAO layers against the same database. The v2 DaoFactory builds a DAO only for a
 * configured class, package and pool; the older DAOFactory maps a key and a pool to a RecordDAO.
 * Each test writes comment rows under a match id of its own and reads them back through
 * LS_CMT_PROC_FILTER_MID, so its counts never include rows left by earlier runs. The file also
 * checks FileUtil's config reader and how the pool recovers after calls that fail.
 */
package inet.game.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import inet.common.util.FileUtil;
import inet.game.dao.v2.DaoFactory;
import inet.game.dao.v2.IGenericDao;
import inet.game.dao.v2.IGenericDao.Param;
import inet.game.dao.v2.IGenericDao.ParamDirection;
import inet.game.dao.v2.MyBean;
import inet.game.dao.v2.MyDao;
import inet.game.dao.v2.Test;
import inet.game.dao.v2.UserBean;
import inet.game.livescore.LivescoreProcessor;
import inet.game.livescore.dao.LivescoreCommentDao;
import inet.game.livescore.dao.LivescoreDao;
import inet.game.vqmm.dao.MessageDAOv2;
import inet.game.vqmm.dao.UserDAOv3;
import inet.game.xoso.XosoProcessor;

import java.io.File;
import java.nio.file.Files;
import java.sql.Types;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import oracle.jdbc.OracleTypes;

/** Runs against the MariaDB stand-in that the build starts (stubs/db). */
public class DaoTest {

    /** A match id no earlier run used, so the rows each test counts are its own. */
    private static int freshMatchId() {
        // The remainder of nanoTime by 1,000,000,000 lies within plus or minus 999,999,999, which
        // fits an int, so the cast loses nothing.
        return (int) (System.nanoTime() % 1000000000L);
    }

    private static Param[] comment(int matchId, int userId, String text) {
        // These are the arguments of LS_CMT_PROC_INSERT in order: match id, user id, text, and an
        // OUT integer that update returns as the new row's id.
        return new Param[] {new Param(ParamDirection.IN, Types.INTEGER, matchId),
            new Param(ParamDirection.IN, Types.INTEGER, userId),
            new Param(ParamDirection.IN, Types.NVARCHAR, text),
            new Param(ParamDirection.OUT, Types.INTEGER, null)};
    }

    private static List<MyBean> comments(IGenericDao dao, int matchId) {
        // The second parameter is the OUT cursor, whose rows come back as a list of MyBean.
        return dao.query("LS_CMT_PROC_FILTER_MID", new Param[] {
            new Param(ParamDirection.IN, Types.INTEGER, matchId),
            new Param(ParamDirection.OUT, OracleTypes.CURSOR, null)}, new MyBean());
    }

    @org.junit.Test
    public void testMainCommitsItsRowsAndRollsBackAFailedInsert() {
        int matchId = freshMatchId();
        // Test.main takes a match id, a user id and a text. Two rows are expected afterwards, the
        // second reading "hello second", so main inserts the text and then the text with " second"
        // added.
        Test.main(new String[] {"" + matchId, "1", "hello"});
        IGenericDao dao = DaoFactory.getInstance().getDao("inet.game.livescore.LivescoreProcessor", "PKG_APPDB", 2);
        List<MyBean> rows = comments(dao, matchId);
        assertEquals(2, rows.size());
        assertEquals("hello second", rows.get(1).getContent());

        int failing = freshMatchId();
        // A 250-character text makes main fail, and no row for that match may remain, so anything
        // inserted before the failure has to be rolled back.
        char[] text = new char[250];
        Arrays.fill(text, 'x');
        Test.main(new String[] {"" + failing, "1", new String(text)});
        assertEquals(0, comments(dao, failing).size());
    }

    @org.junit.Test
    public void daoFactoryBuildsOnlyConfiguredDaos() {
        IGenericDao dao = DaoFactory.getInstance().getDao("inet.game.livescore.LivescoreProcessor", "PKG_APPDB", 2);
        assertSame(LivescoreProcessor.class, dao.getClass());
        // The configured LivescoreProcessor starts in auto-commit mode.
        assertTrue(((MyDao) dao).isAutoCommit());
        assertSame(XosoProcessor.class,
            DaoFactory.getInstance().getDao("inet.game.xoso.XosoProcessor", "GAMECMS", 0).getClass());
        // The same class on another pool, and MyDao on GAMECMS, are not configured, so the factory
        // returns null rather than building them.
        assertNull(DaoFactory.getInstance().getDao("inet.game.xoso.XosoProcessor", "GAMECMS", 2));
        assertNull(DaoFactory.getInstance().getDao("inet.game.dao.v2.MyDao", "GAMECMS", 2));
    }

    @org.junit.Test
    public void queriesReadCursorRowsAndUpdatesReturnTheOutValue() {
        IGenericDao dao = DaoFactory.getInstance().getDao("inet.game.dao.v2.MyDao", "PKG_APPDB", 2);
        int matchId = freshMatchId();
        // update returns the OUT value, here the new comment's id, and the row read back must
        // carry that same id.
        int id = dao.update("LS_CMT_PROC_INSERT", comment(matchId, 5, "xin chào"));
        assertTrue(id > 0);
        List<MyBean> rows = comments(dao, matchId);
        assertEquals(1, rows.size());
        assertEquals(id, rows.get(0).getId());
        assertEquals(5, rows.get(0).getUserId());
        assertEquals("xin chào", rows.get(0).getContent());

        IGenericDao users = DaoFactory.getInstance().getDao("inet.game.xoso.XosoProcessor", "GAMECMS", 0);
        List<UserBean> all = users.query("USER_PROC_GET_ALL_RECORD",
            new Param[] {new Param(ParamDirection.OUT, OracleTypes.CURSOR, null)}, new UserBean());
        assertNotNull(all);
    }

    @org.junit.Test
    public void aTransactionIsKeptByCommitAndDroppedByRollback() {
        IGenericDao dao = DaoFactory.getInstance().getDao("inet.game.dao.v2.MyDao", "PKG_APPDB", 2);
        int dropped = freshMatchId();
        // With auto-commit off, both inserts still return ids, but they stay pending until
        // rollback or commit decides them.
        dao.setAutoCommit(false);
        assertTrue(dao.update("LS_CMT_PROC_INSERT", comment(dropped, 1, "a")) > 0);
        assertTrue(dao.update("LS_CMT_PROC_INSERT", comment(dropped, 2, "b")) > 0);
        dao.rollback();
        int kept = freshMatchId();
        assertTrue(dao.update("LS_CMT_PROC_INSERT", comment(kept, 1, "a")) > 0);
        assertTrue(dao.update("LS_CMT_PROC_INSERT", comment(kept, 2, "b")) > 0);
        dao.commit();
        // Auto-commit is switched back on before the reads, so the dao is left as it was found.
        dao.setAutoCommit(true);
        assertEquals(0, comments(dao, dropped).size());
        assertEquals(2, comments(dao, kept).size());
    }

    @org.junit.Test
    public void daoFactoryGivesEachKeyItsDaoOnItsPackageAndPool() {
        IGenericDAO<Object[]> comments = DAOFactory.getInstance().getDao("LIVE_SCORE_COMMENT", IDbPool.APPDB_v2);
        assertSame(LivescoreCommentDao.class, comments.getClass());
        // The key decides the class and its package, and the pool passed in becomes the DAO's
        // current pool.
        assertEquals("PKG_APPDB", ((RecordDAO) comments).getPackageName());
        assertEquals(IDbPool.APPDB_v2, ((RecordDAO) comments).getCurrentPool());
        int matchId = freshMatchId();
        assertTrue(comments.update("LS_CMT_PROC_INSERT", new IGenericDAO.Param[] {
            new IGenericDAO.Param(IGenericDAO.ParamDirection.IN, Types.INTEGER, matchId),
            new IGenericDAO.Param(IGenericDAO.ParamDirection.IN, Types.INTEGER, 3),
            new IGenericDAO.Param(IGenericDAO.ParamDirection.IN, Types.NVARCHAR, "v1"),
            new IGenericDAO.Param(IGenericDAO.ParamDirection.OUT, Types.INTEGER, null)}) > 0);
        // The array holds the IN match id and a null slot in the cursor's position. Each row comes
        // back as an Object array whose index 3 holds the comment text.
        List<Object[]> rows = comments.query("LS_CMT_PROC_FILTER_MID", new Object[] {matchId, null}, true);
        assertEquals(1, rows.size());
        assertEquals("v1", rows.get(0)[3]);

        IGenericDAO<Object[]> messages = DAOFactory.getInstance().getDao("MESSAGE", IDbPool.CORE_DB);
        assertSame(MessageDAOv2.class, messages.getClass());
        assertTrue(messages.insert(new Object[] {"title", "content", 9}) > 0);
        IGenericDAO<Object[]> users = DAOFactory.getInstance().getDao("USERS", IDbPool.APP_DB);
        assertSame(UserDAOv3.class, users.getClass());
        // USERS requested on APP_DB still reports CORE_DB, so this key keeps its own pool whatever
        // pool is requested.
        assertEquals(IDbPool.CORE_DB, ((RecordDAO) users).getCurrentPool());
        assertNotNull(users.getAll());
        // A key with no mapping falls back to a LivescoreDao instead of returning null.
        assertSame(LivescoreDao.class, DAOFactory.getInstance().getDao("UNKNOWN", 0).getClass());
    }

    @org.junit.Test
    public void fileUtilReadsDaoConfigLines() throws Exception {
        File first = File.createTempFile("dao", ".conf");
        first.deleteOnExit();
        Files.write(first.toPath(), "c.D=PKG_Y,1\n".getBytes());
        // A first file is loaded before the second to show that entries are not carried over
        // between calls.
        FileUtil.loadDaoConfig(first.getPath());
        File conf = File.createTempFile("dao", ".conf");
        conf.deleteOnExit();
        Files.write(conf.toPath(), "a.B=PKG_X,2\n# note\n".getBytes());
        // Each line reads as class=package,pool, and the line starting with # is skipped, so one
        // entry remains: a.B, PKG_X and 2.
        List<Map.Entry<String, Map.Entry<String, Integer>>> config = FileUtil.loadDaoConfig(conf.getPath());
        assertEquals(1, config.size());
        Map.Entry<String, Map.Entry<String, Integer>> entry = config.get(0);
        assertEquals("a.B", entry.getKey());
        assertEquals("PKG_X", entry.getValue().getKey());
        assertEquals(2, (int) entry.getValue().getValue());
    }

    /** A call that fails while it is prepared hands its connection back, so the pool never runs dry. */
    @org.junit.Test
    public void failedCallsGiveTheirConnectionsBack() {
        IGenericDAO<Object[]> comments = DAOFactory.getInstance().getDao("LIVE_SCORE_COMMENT", IDbPool.APPDB_v2);
        for (int i = 0; i < 6; i++) {
            // A plain Object as the match id makes the call fail, and query then answers null; the
            // failure is repeated six times.
            assertNull(comments.query("LS_CMT_PROC_FILTER_MID", new Object[] {new Object(), null}, true));
        }
        // A working query after the failures still gets a connection, and it returns an empty list
        // for an unused match id.
        assertEquals(0, comments.query("LS_CMT_PROC_FILTER_MID", new Object[] {freshMatchId(), null}, true).size());
    }
}
