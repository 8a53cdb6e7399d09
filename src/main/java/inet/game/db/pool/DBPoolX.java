/*
 * Creates and caches one HikariCP pool per name. getInstance builds a pool on the first request
 * from the config file and keeps it for the life of the process. getConnection borrows a
 * connection, and releaseConnection closes the result set, the statement and the connection in
 * that order, which hands a pooled connection back.
 */
package inet.game.db.pool;

import com.zaxxer.hikari.HikariConfig;
import com.zaxxer.hikari.HikariDataSource;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * One connection pool per name ("game", "app", "appdb"). Each pool's driver URL, user and password
 * are NAME.url, NAME.user and NAME.password in conf/dbpool.conf, read from the working directory.
 */
public class DBPoolX {

    public static final String CONFIG_FILE = "conf/dbpool.conf";

    /**
     * A plain HashMap, guarded because getInstance is synchronized.
     */
    private static final Map<String, DBPoolX> pools = new HashMap<String, DBPoolX>();

    private final HikariDataSource dataSource;

    private DBPoolX(String poolName) throws IOException {
        Properties settings = new Properties();
        // The file is read anew for each new pool, relative to the working directory, and
        // try-with-resources closes it.
        try (InputStream in = new FileInputStream(CONFIG_FILE)) {
            settings.load(in);
        }
        HikariConfig config = new HikariConfig();
        config.setPoolName(poolName);
        config.setJdbcUrl(settings.getProperty(poolName + ".url"));
        config.setUsername(settings.getProperty(poolName + ".user"));
        config.setPassword(settings.getProperty(poolName + ".password"));
        // The pool size defaults to 5; a value that is not a whole number throws
        // NumberFormatException.
        config.setMaximumPoolSize(Integer.parseInt(settings.getProperty(poolName + ".size", "5")));
        dataSource = new HikariDataSource(config);
    }

    public static synchronized DBPoolX getInstance(String poolName) throws IOException {
        DBPoolX pool = pools.get(poolName);
        // A constructor that throws stores nothing, so the next call tries again.
        if (pool == null) {
            pool = new DBPoolX(poolName);
            pools.put(poolName, pool);
        }
        return pool;
    }

    public Connection getConnection() throws SQLException {
        return dataSource.getConnection();
    }

    /** Closes the statement and hands the connection back to the pool; either may be null. */
    public void releaseConnection(Connection conn, PreparedStatement preStmt) {
        releaseConnection(conn, preStmt, null);
    }

    /**
     * Closes the result set and the statement and hands the connection back; any may be null.
     * With no connection given, the statement's own goes back unless a transaction holds it open.
     */
    public void releaseConnection(Connection conn, PreparedStatement preStmt, ResultSet rs) {
        try {
            if (conn == null && preStmt != null && !preStmt.isClosed()
                && preStmt.getConnection().getAutoCommit()) {
                conn = preStmt.getConnection();
            }
            if (rs != null) {
                rs.close();
            }
            if (preStmt != null) {
                preStmt.close();
            }
            if (conn != null) {
                conn.close();
            }
        } catch (SQLException e) {
            // Failures while closing are printed, not thrown, so callers never see them.
            e.printStackTrace();
        }
    }
}
