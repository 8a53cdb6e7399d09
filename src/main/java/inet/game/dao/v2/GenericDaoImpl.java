/*
 * Runs database stored procedures through a named DBPoolX connection pool, building JDBC call
 * strings from a package name, a procedure name and a parameter count. The constructor records an
 * IDbPool code and maps it to a pool name through setPool(int). query and update then prepare a
 * CallableStatement, bind the Params, execute it and release the statement to the pool. The shared
 * connection field and the autoCommit flag tie these calls together. With auto-commit off,
 * getConnection reuses the open connection, so several updates form one transaction that commit or
 * rollback ends and closes. SQL errors in query and update are logged and come back as null, empty
 * or zero results rather than exceptions.
 */
package inet.game.dao.v2;

import inet.game.db.pool.DBPoolX;
import inet.game.util.Logger;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.ParameterMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unused")
public abstract class GenericDaoImpl implements IGenericDao {
	/**
	 * Set by setPool(String); getConnection and every release go through it.
	 */
	private DBPoolX poolX = null;
	protected Logger logger;
	/**
	 * The most recent pooled connection; it is reused across calls only when auto-commit is off,
	 * and commit or rollback closes it.
	 */
	protected Connection connection = null;
	/**
	 * Decides whether getConnection takes a fresh pooled connection on each call.
	 */
	private boolean autoCommit;
	protected String packageName = null;
	private int currentPool;

	/**
	 * setPool(int) can be overridden, and it runs here during construction, before any subclass
	 * field initialisers.
	 */
	public GenericDaoImpl(String packageName, int dbPool) {
		this.packageName = packageName;
		setCurrentPool(dbPool);

		setPool(getCurrentPool());
		setAutoCommit(true);
	}
	/*
	 * Using ONLY in this class
	 */
	protected boolean setPool(String poolName) {
		// The logger is only created here, so setPool must run before any method that logs.
		logger = new Logger(this.getClass().getName());

		boolean isOk = false;
		
		try {
			// DBPool initialization
			poolX = DBPoolX.getInstance(poolName);
			// If getInstance throws, isOk stays false and the previous pool is kept.
			isOk = true;
		} catch (Exception e) {
			logger.error(e);
		}
		return isOk;
	}
	/*
	 * Using for inherited class getting control of connection pool thought here
	 */
	public boolean setPool(int dbPool) {
		boolean isOk = false;
		
		// Setting the current connection pool to current pool
		setCurrentPool(dbPool);
		
		// Inherited class should be override this method to setting a new connection pool
		switch (dbPool) {
		case IDbPool.CORE_DB:
			isOk = setPool(Const.DB_NAME_CORE);
			break;
		case IDbPool.APP_DB:
			isOk = setPool(Const.DB_NAME_APP);
			break;
		case IDbPool.APPDB_v2:
			isOk = setPool(Const.DB_NAME_APPDB);
			break;
		default:
			break;
		}
		
		return isOk;
	}

	protected void releaseConnection(PreparedStatement preStmt) {
		// Only the statement is handed back; the connection argument is null.
		poolX.releaseConnection(null, preStmt);
	}

	protected void releaseConnection(Connection conn, PreparedStatement preStmt) {
		poolX.releaseConnection(conn, preStmt);
	}

	protected void releaseConnection(Connection conn, PreparedStatement preStmt, ResultSet rs) {
		poolX.releaseConnection(conn, preStmt, rs);
	}
	public final int getCurrentPool() {
		return currentPool;
	}
	private void setCurrentPool(int currentPool) {
		this.currentPool = currentPool;
	}
	public Connection getConnection() throws SQLException {
		try {
			// In auto-commit mode every call takes a new pooled connection. Otherwise the open
			// connection is reused, and a new one is taken only when none is open or the last one
			// was closed by commit or rollback.
			if(isAutoCommit() || connection == null || connection.isClosed()) {
				connection = poolX.getConnection();
				connection.setAutoCommit(isAutoCommit());
			} else
				connection.setAutoCommit(isAutoCommit());
		} catch (Exception ex) {
			logger.error(ex);
			// Any failure is logged and rethrown as SQLException.
			throw new SQLException(ex);
		}
		
		return connection;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	@Override
	public <T extends IBean> List<T> query(String storedProc, Param[] params, T instance) {
		// Stays null when preparing fails; a failure during execution instead yields an empty list
		// from executeQuery.
		List<T> lstResult = null;
		try {
			CallableStatement stmt = prepareStatement(
					storedProc, 
					params == null ? new Param[]{} : params);
			lstResult = executeQuery(stmt, instance);
		} catch (SQLException sex) {
			logger.log("SQL Err: " + sex);
		}

		return lstResult;
	}

	@Override
	public <T extends IBean> List<T> query(CallableStatement preStmt, T instance) {
		return executeQuery(preStmt, instance);
	}

	@Override
	public int update(String storeProc, Param[] params) {
		// 0 is also what callers get when preparing or executing fails.
		int result = 0;
		try {
			CallableStatement stmt = prepareStatement(storeProc, params == null ? new Param[]{} : params);
			result = executeUpdate(stmt);
		} catch (SQLException sex) {
			logger.error(sex);
		}

		return result;
	}

	@Override
	public int update(CallableStatement preStmt) {
		return executeUpdate(preStmt);
	}

	@Override
	public boolean isAutoCommit() {
		return this.autoCommit;
	}
	@Override
	public void setAutoCommit(boolean autoCommit) {
		// Only the flag changes here; the connection's own mode is applied on the next
		// getConnection.
		this.autoCommit = autoCommit;
		
		if(!this.autoCommit) {
			logger.log("Auto commit was set to false. Please call commit() or rollback() later...");
		}
	}
	@Override
	public void commit() {
		try {
			// Commits only when auto-commit is off, but the finally block closes the connection
			// either way. A commit failure is logged and rethrown as IllegalStateException.
			if (!isAutoCommit() && connection != null && !connection.isClosed()) {
				connection.commit();
			}
		} catch (SQLException sex) {
			logger.error(sex);
			throw new IllegalStateException("commit failed", sex);
		} finally {
			try {
				// Close a connection after using
				if(connection != null) {
					connection.close();
				}
			} catch (SQLException sex) {
				sex.printStackTrace();
			}
		}
	}
	@Override
	public void rollback() {
		// In auto-commit mode nothing is rolled back and the connection is left open.
		if(isAutoCommit()) {
			logger.log("Cannot rollback. Please setAutoCommit(false) to using rollback.");
		} else {
			try {
				if (connection != null) {
					// A rollback failure is ignored, and the connection is still closed.
					connection.rollback();
				}
			} catch (SQLException sex) {
				// The connection is closed below
			} finally {
				try {
					// Close a connection after using
					if(connection != null) {
						connection.close();
					}
				} catch (SQLException sex) {
					sex.printStackTrace();
				}
			}
		}
	}
	public CallableStatement prepareStatement(String storeProc, Param[] params) throws SQLException {
		int len = 0;
		if (params != null) {
			len = params.length;
		}

		// Always false, so the call string has no "? =" return slot, and OUT values are bound as
		// ordinary parameters.
		boolean hasOutput = false;

		String query = prepareStatement(storeProc, len, hasOutput);
		logger.log("Query======" + query);
		// The statement is built on the shared connection when auto-commit is off.
		CallableStatement preStmt = getConnection().prepareCall(query);

		try {
			// JDBC parameter indexes start at 1, so params[0] binds to index 1.
			for (int i = 1; i <= len; i++) {
				Param p = params[i - 1];
				p.processParam(preStmt, i);
			}
		} catch (SQLException sex) {
			// On a binding error the statement is released before the exception goes up.
			releaseConnection(preStmt);
			throw sex;
		}

		return preStmt;
	}

	/**
	 * Example: package "PKG", procedure "P", three parameters, not a function: the loop builds
	 * "{call PKG.P(?, ?, ?, " and the trim gives "{call PKG.P(?, ?, ?)}". With zero parameters it
	 * is "{call PKG.P}".
	 */
	public String prepareStatement(String storeProc, int numberOfParams, boolean isFunction) {
		int i, len = numberOfParams;
		StringBuilder sb = new StringBuilder();

		if (isFunction)
			sb.append("{? = call ");
		else
			sb.append("{call ");

		sb.append(getPackageName()).append(".").append(storeProc);

		if (len > 0) {
			sb.append("(");
		}

		for (i = 0; i < len; i++) {
			sb.append("?, ");
		}
		
		if(len > 0) {
			len = sb.length();
			// Drops the trailing ", " left by the loop.
			sb.delete(len - 2, len);
			sb.append(")}");				
		} else {
			sb.append("}");
		}

		return sb.toString();
	}

	/*
	 * Helpers
	 */
	private <T extends IBean> List<T> executeQuery(CallableStatement preStmt, T instance) {
		ResultSet rs = null;
		List<T> listResult = new ArrayList<T>();
		try {
			preStmt.execute();

			// The rows of the cursor OUT parameter come back as the call's result set.
			rs = preStmt.getResultSet();
			
			if (rs != null) {
				while (rs.next()) {
					// Each row is mapped by the caller's instance, which serves only as a
					// prototype for processResult.
					T obj = (T) instance.processResult(rs);
					listResult.add(obj);
				}
			} else {
				logger.log("Result set is null. Check your stored procedure result.");
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			// On any failure the partly filled list is cleared, so the caller never sees a partial
			// result.
			listResult.clear();
		} finally {
			releaseConnection(null, preStmt, rs);
		}

		return listResult;
	}

	private int executeUpdate(CallableStatement preStmt) {
		int result = 0;
		boolean isUpdateQuery = false;
		try {
			ParameterMetaData paramMeta = preStmt.getParameterMetaData();
			
			// Taken before execution so the last parameter can be read afterwards.
			int count = paramMeta.getParameterCount();
			// execute returns false when the first result is an update count or there is none;
			// only then is the count read.
			if(preStmt.execute()) {
				isUpdateQuery = false;
			} else {
				isUpdateQuery = true;
			}
			
			if(isUpdateQuery) {
				result = preStmt.getUpdateCount();
				logger.log("Update count: " + result);
				// The last (output) parameter overrides the update count when present
				try { 
					// The last parameter, such as a trailing OUT INTEGER, replaces the update
					// count. A value that cannot be cast to int throws, and the catch keeps the
					// count.
					Object obj = preStmt.getObject(count);
					if(obj != null) {
						result = (int) obj;
					}
				} catch(Exception ex) {
					// Keep the update count
				}
			} else {
				logger.log("OOPS!! Query has been return a result set or no result. Are you crazy??");
			}
		} catch (SQLException sex) {
			sex.printStackTrace();
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			// Only the statement is released.
			releaseConnection(preStmt);
		}

		return result;
	}
}
