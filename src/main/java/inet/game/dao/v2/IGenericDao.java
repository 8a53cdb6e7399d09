package inet.game.dao.v2;

import java.sql.CallableStatement;
import java.sql.SQLException;
import java.util.List;

/**
 * Welcome to DAO tutorial. Using generic method to provide 
 * DAO connection work with any stored procedures in database.
 */
public interface IGenericDao {
	
	/**
	 * IN_OUT reaches processParam's last branch, which binds nothing.
	 */
	enum ParamDirection {
		IN,
		OUT,
		IN_OUT,
	}
	
	/**
	 * One stored-procedure argument. Its position in the array gives its placeholder index.
	 */
	class Param {
		/**
		 * Param direction has the value: in, out, inout
		 */
		private ParamDirection direction;
		/**
		 * Parameter input type
		 */
		private int sqlType;
		/**
		 * Value
		 */
		private Object value;
		/**
		 * Leaves direction null, which processParam treats as neither IN nor OUT.
		 */
		public Param() {}
		public Param (ParamDirection direction, int sqlType, Object value) {
			this.setDirection(direction);
			this.setSqlType(sqlType);
			this.setValue(value);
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
		public Object getValue() {
			return value;
		}
		public void setValue(Object value) {
			this.value = value;
		}
		/**
		 * IN binds the value and ignores sqlType. OUT registers sqlType and ignores the value. Any
		 * other direction leaves the placeholder unbound.
		 */
		public void processParam(CallableStatement stmt, int index) throws SQLException{
			if(getDirection() == ParamDirection.IN) {
				stmt.setObject(index, getValue());
			} else if(getDirection() == ParamDirection.OUT) {
				stmt.registerOutParameter(index, getSqlType());
			} else {
				System.out.println("Not implemented param");
			}
		}
	}
	
	/*****************************************************
	 * This query is providing you with SQL select operation.
	 *****************************************************/
	<T extends IBean> List<T> query(String storedProc, Param[] params, T instance);
	/*****************************************************
	 * Instead of passing the query parameters, we could switch to 
	 * use Callable Statement. The statement has been prepared yet,
	 * we have to use this connection to execute the query.
	 * 
	 * This will be more flexible than we let it automatically preparing CallableStatement.
	 * But once we use it, we MUST close these connection later. Please be aware.
	 * Otherwise, the memory leak will be using up all of your memory soon. 
	 *****************************************************/
	<T extends IBean> List<T> query(CallableStatement preStmt, T instance);
	/******************************************************
	 * This will be only work as a call stored to DBMS. 
	 * no more ResultSet, no more List<T> to mapping to result data.
	 *******************************************************/
	int update(String storeProc, Param[] params);
	/*****************************************************
	 * Instead of passing the query parameters, we could switch to 
	 * use Callable Statement. The statement has been prepared yet,
	 * we have to use this connection to execute the query.
	 * 
	 * This will be more flexible than we let it automatically preparing CallableStatement.
	 * But once we use it, we MUST close these connection later. Please be aware.
	 * Otherwise, the memory leak will be using up all of your memory soon. 
	 *****************************************************/
	int update(CallableStatement preStmt);
	/*
	 * Auto commit = true is default value
	 */
	boolean isAutoCommit();
	/**
	 * false keeps one connection across calls until commit() or rollback(), and both of them close
	 * it.
	 */
	void setAutoCommit(boolean autoCommit);
	/**
	 * Closes the connection even in auto-commit mode.
	 */
	void commit();
	void rollback();
}
