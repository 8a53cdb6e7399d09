/*
 * Base for DAOs that reach the database only through stored procedure calls. The constructor
 * resolves a pool code to a DBPoolX pool. prepareStatement methods then borrow a connection and
 * build a "{call package.proc(?, ...)}" statement. executeQuery and executeUpdate run it and
 * release the connection in their finally blocks. So every statement from prepareStatement must be
 * passed to one execute method, or its connection is never released. Subclasses supply the CRUD
 * statements and the row mapping.
 */
package inet.game.dao;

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

public abstract class GenericDAOImpl<T> implements IGenericDAO<T> {

	/**
	 * Set by setPool; every connection borrowed or released by this DAO goes through it.
	 */
	private DBPoolX poolX = null;
	private int currentPool;
	protected String packageName = null;

	protected Logger logger;

	/**
	 * setPool(int) records the code, maps it to a Const name and creates the logger. For a code
	 * other than 0, 1 or 2, no pool is looked up and logger is left null.
	 */
	public GenericDAOImpl(String packageName, int dbPool) {
		this.packageName = packageName;
		setCurrentPool(dbPool);
		setPool(getCurrentPool());
	}

	public GenericDAOImpl(String packageName) {
		this(packageName, IDbPool.CORE_DB);
	}

	/**
	 * Builds a fresh logger on every call. If getInstance throws, it returns false and the
	 * previous poolX stays in place.
	 */
	private boolean setPool(String poolName) {
		logger = new Logger(this.getClass().getName());
		boolean isOk = false;
		try {
			poolX = DBPoolX.getInstance(poolName);
			isOk = true;
		} catch (Exception e) {
			logger.error(e);
		}

		return isOk;
	}

	/**
	 * The code is recorded even when it is unknown. In that case the method returns false and the
	 * current pool is kept.
	 */
	public final boolean setPool(int dbPool) {
		boolean isOk = false;
		setCurrentPool(dbPool);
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
		}
		return isOk;
	}

	public final int getCurrentPool() {
		return this.currentPool;
	}

	private void setCurrentPool(int currentPool) {
		this.currentPool = currentPool;
	}

	/**
	 * Returns null after logging if the pool cannot supply a connection.
	 */
	protected Connection getConnection() {
		Connection conn = null;
		try {
			conn = poolX.getConnection();
		} catch (Exception ex) {
			logger.error(ex);
		}
		return conn;
	}

	/**
	 * Gets the connection back from the statement itself. An SQLException while doing so is
	 * swallowed, and the connection is then not released.
	 */
	protected void releaseConnection(PreparedStatement preStmt) {
		try {
			poolX.releaseConnection(preStmt.getConnection(), preStmt);
		} catch (SQLException e) {

		}
	}

	protected void releaseConnection(Connection conn, PreparedStatement preStmt) {
		poolX.releaseConnection(conn, preStmt);
	}

	protected void releaseConnection(Connection conn,
			PreparedStatement preStmt, ResultSet rs) {
		poolX.releaseConnection(conn, preStmt, rs);
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	@Override
	public int insert(T newRecord) {
		int result = 0;
		try {
			CallableStatement preStmt = prepareStatementAddNewRecord(newRecord);
			result = executeUpdate(preStmt);
		} catch (SQLException ex) {
			logger.error(ex);
		}
		return result;
	}

	@Override
	public List<T> getAll() {
		List<T> lstResult = null;
		try {
			CallableStatement preStmt = prepareStatementGetList();
			lstResult = executeQuery(preStmt, 0);
		} catch (SQLException ex) {
			logger.error(ex);
			ex.printStackTrace();
		}
		return lstResult;
	}

	@Override
	public List<T> query(String storeProc, Object[] params,
			boolean hasOutputParam) {
		CallableStatement stmt;
		List<T> lstResult = null;
		try {
			// A null params array becomes an empty one, so the call is built with no placeholders.
			stmt = prepareStatement(storeProc, params == null ? new Object[0]
					: params, hasOutputParam);
			lstResult = executeQuery(stmt, 0);
		} catch (SQLException e) {
			logger.error(e);
		}
		return lstResult;
	}

	@Override
	public <T2 extends IBean> List<T2> query(String storedProc,
			IGenericDAO.Param[] params, T2 instance) {
		CallableStatement stmt;
		List<T2> lstResult = null;
		try {
			stmt = prepareStatement(storedProc,
					params == null ? new Param[0] : params);
			lstResult = executeQuery(stmt, instance);
		} catch (SQLException sex) {
			System.out.println("SQL Err: " + sex);
		}
		return lstResult;
	}

	@Override
	public int update(String storeProc, Object[] params, boolean hasOutputParam) {
		int result = 0;
		try {
			CallableStatement stmt = prepareStatement(storeProc, params == null ? new Object[0]
					: params, hasOutputParam);
			result = executeUpdate(stmt);
		} catch (SQLException e) {
			logger.error(e);
		}

		return result;
	}
	
	public int update(String storeProc, Param[] params) {
		int result = 0;
		try {
			if (params == null) {
				params = new Param[0];
			}
			CallableStatement stmt = prepareStatement(storeProc, params);
			result = executeUpdate(stmt);
		} catch (SQLException e) {
			logger.error(e);
		}
		return result;
	}

	@Override
	public int update(T transientObject) {
		int result = 0;
		try {
			CallableStatement preStmt = prepareStatementEditRecord(transientObject);
			result = executeUpdate(preStmt);
		} catch (SQLException ex) {
			logger.error(ex);
		}
		return result;
	}

	@Override
	public int delete(T persistentObject) {
		int result = 0;
		try {
			CallableStatement preStmt = prepareStatementDeleteRecord(persistentObject);
			result = executeUpdate(preStmt);
		} catch (SQLException ex) {
			logger.error(ex);
		}
		return result;
	}

	/*
	 * Query methods
	 */
	@Override
	public List<T> executeQuery(CallableStatement preStmt, int count) {
		ResultSet rs = null;
		List<T> listResult = new ArrayList<T>();
		try {
			preStmt.execute();

			// The rows of the cursor OUT parameter come back as the call's result set.
			rs = preStmt.getResultSet();
			int index = 0;
			while (rs.next()) {
				T obj = processResultSet(rs);
				listResult.add(obj);
				index++;
				if (count != 0) {
					if (index >= count)
						break;
				}
			}
		} catch (SQLException ex1) {
			ex1.printStackTrace();
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			releaseConnection(preStmt);
			try {
				rs.close();
				preStmt.close();
			} catch (Exception ex2) {
				ex2.printStackTrace();
			}
		}
		return listResult;
	}

	@Override
	public <T2 extends IBean> List<T2> executeQuery(CallableStatement preStmt,
			T2 instance) {
		ResultSet rs = null;
		List<T2> listResult = new ArrayList<T2>();
		try {
			preStmt.execute();

			rs = preStmt.getResultSet();
			while (rs.next()) {
				T2 obj = (T2) instance.processResult(rs);
				listResult.add(obj);
			}

		} catch (Exception ex) {
			logger.error(ex.toString());
		} finally {
			releaseConnection(preStmt);
			try {
				rs.close();
				preStmt.close();
			} catch (Exception e) {

			}
		}

		return listResult;
	}

	@Override
	public int executeUpdate(CallableStatement preStmt) {
		boolean hasOutput = true;
		int result = 0;
		try {
			int count = 0;
			try {
				ParameterMetaData paramMeta = preStmt.getParameterMetaData();
				count = paramMeta.getParameterCount();
				result = preStmt.executeUpdate();
			} catch (SQLException ex) {
				logger.error(ex);
				return result;
			} catch (Exception e) {
				logger.error(e);
				return result;
			}

			if (!hasOutput)
				return result;

			try {
				Object obj = preStmt.getObject(count);
				if (obj == null) {
					return result;
				} else {
					if (obj instanceof Integer) {
						result = (Integer) obj;
					}
				}
			} catch (Exception e) {
				// keep the update count when the last parameter cannot be read
			}
		} finally {
			releaseConnection(preStmt);
			try {
				preStmt.close();
			} catch (Exception e) {
				System.out.println(e);
			}
		}
		return result;
	}

	/**
	 * The local hasOutput is false, so the "{call ...}" form is always built. With hasOutputParam
	 * set, params must end with a slot for the cursor. For {a, b, null} the query is "{call
	 * PKG.proc(?, ?, ?)}": positions 1 and 2 get a and b, and position 3 is registered as the
	 * cursor and left unbound.
	 */
	public CallableStatement prepareStatement(String storeProc,
			Object[] params, boolean hasOutputParam) throws SQLException {
		CallableStatement preStmt = null;
		boolean hasOutput = false;
		int len = 0;
		if (params != null) {
			len = params.length;
		}
		String query = prepareStatement(storeProc, len, hasOutput);
		System.out.println("Query======" + query);
		Connection conn = getConnection();
		try {
			preStmt = conn.prepareCall(query);
			if (hasOutputParam) {
				// -10 is the Oracle cursor type
				preStmt.registerOutParameter(preStmt.getParameterMetaData().getParameterCount(), -10);
				len -= 1;
			}
			for (int i = 1; i <= len; i++) {
				preStmt.setObject(i, params[i - 1]);
			}
		} catch (SQLException ex) {
			// On failure the borrowed connection is returned to the pool before the exception is
			// rethrown. This keeps it from leaking when no execute method will run.
			releaseConnection(conn, preStmt);
			throw ex;
		}
		return preStmt;
	}
	
	/**
	 * Each Param binds itself by its direction, so OUT slots can sit anywhere, not only last.
	 */
	public CallableStatement prepareStatement(String storeProc,Param[] params) throws SQLException {
		CallableStatement preStmt = null;
		boolean hasOutput = false;
		int len = 0;
		if (params != null) {
			len = params.length;
		}
		String query = prepareStatement(storeProc, len, hasOutput);
		System.out.println("===Query========" + query);
		Connection conn = getConnection();
		try {
			preStmt = conn.prepareCall(query);
			for (int i = 1; i <= len; i++) {
				Param p = (Param) params[i - 1];
				p.processParam(preStmt, i);
			}
		} catch (SQLException ex) {
			releaseConnection(conn, preStmt);
			throw ex;
		}
		return preStmt;
	}

	/**
	 * For package "PKG", "GET_X" and 2 params, the loop produces "{call PKG.GET_X(?, ?, ", and the
	 * delete trims the trailing ", " before ")}" is appended. With 0 params, the result is "{call
	 * PKG.GET_X}" with no parentheses.
	 */
	public String prepareStatement(String storeProc, int numberOfParams,
			boolean hasOutput) {
		int len = numberOfParams;
		StringBuilder sb = new StringBuilder();
		if(hasOutput){
			sb.append("{? = call ");
		} else {
			sb.append("{call ");
		}
		sb.append(this.getPackageName()).append(".").append(storeProc);
		if (len > 0)
			sb.append("(");
		for (int i = 0; i < len; i++) {
			sb.append("?, ");
		}
		if (len > 0) {
			len = sb.length();
			sb.delete(len - 2, len);
			sb.append(")}");
		} else
			sb.append("}");

		return sb.toString();

	}

	/**
	 * Hooks for insert, update(T), delete and getAll. Each must return an unexecuted statement
	 * holding a pooled connection, so the execute methods can release it.
	 */
	public abstract CallableStatement prepareStatementAddNewRecord(
			T newRecord) throws SQLException;

	public abstract CallableStatement prepareStatementEditRecord(
			T transientObject) throws SQLException;

	public abstract CallableStatement prepareStatementDeleteRecord(
			T persistentObject) throws SQLException;

	public abstract CallableStatement prepareStatementGetList()
			throws SQLException;

	/**
	 * Maps the row the cursor already sits on; executeQuery advances it.
	 */
	public abstract T processResultSet(ResultSet rs) throws SQLException;
	
}
