/*
 * Data-access contract for stored-procedure DAOs. It offers entity-typed CRUD, query and update by
 * procedure name, and raw execute methods for statements built elsewhere. Procedure arguments come
 * either as plain Object arrays or as Param objects. A Param carries a direction and an SQL type,
 * so the OUT slots are declared explicitly.
 */
package inet.game.dao;

import java.sql.CallableStatement;
import java.sql.SQLException;
import java.util.List;

public interface IGenericDAO<T> {

	public int insert(T newRecord);

	public List<T> getAll();

	/*
	 * Get list entities by params
	 */
	public List<T> query(String storeProc, Object[] params,
			boolean hasOutputParam);

	/**
	 * instance acts as a prototype whose processResult maps each row to T2.
	 */
	public <T2 extends IBean> List<T2> query(String storedProc,
			Param[] params, T2 instance);

	/*
	 * Update by params or exec other procedure
	 */
	public int update(String storeProc, Object[] params, boolean hasOutputParam);
	
	/**
	 * Each Param binds or registers its own position, so OUT slots need no extra flag.
	 */
	public int update(String storeProc, Param[] params);

	public int update(T transientObject);

	public int delete(T persistentObject);

	/**
	 * count caps how many rows are mapped; 0 means all rows.
	 */
	public List<T> executeQuery(CallableStatement preStmt, int count);

	public int executeUpdate(CallableStatement preStmt);

	public <T2 extends IBean> List<T2> executeQuery(CallableStatement preStmt,
			T2 instance);

	public static enum ParamDirection {
		IN, OUT, IN_OUT
	}

	/**
	 * One stored-procedure argument. Direction decides whether param is bound as a value or
	 * sqlType is registered as an OUT type.
	 */
	public static class Param {
		private ParamDirection direction;
		private int sqlType;
		private Object param;

		public Param() {

		}

		public Param(ParamDirection direction, int sqlType, Object param) {
			this.setDirection(direction);
			this.setSqlType(sqlType);
			this.setParam(param);
		}

		public ParamDirection getDirection() {
			return direction;
		}

		public void setDirection(ParamDirection direction) {
			this.direction = direction;
		}

		public int getSqlType() {
			return sqlType;
		}

		public void setSqlType(int sqlType) {
			this.sqlType = sqlType;
		}

		public Object getParam() {
			return param;
		}

		public void setParam(Object param) {
			this.param = param;
		}

		/**
		 * IN binds the value and OUT registers sqlType. IN_OUT, or a null direction, only prints a
		 * message, so that placeholder is left unset.
		 */
		public void processParam(CallableStatement stmt, int index)
				throws SQLException {
			if (this.getDirection() == ParamDirection.IN) {
				stmt.setObject(index, this.getParam());
			} else if (this.getDirection() == ParamDirection.OUT)
				stmt.registerOutParameter(index, this.getSqlType());
			else {
				System.out.println("Not implemented param");
			}
		}
	}

}
