/*
 * Maps one table's stored procedures onto GenericDAOImpl's add, edit, delete and list hooks. Each
 * procedure name is built from the table prefix, and result rows are read back as plain object
 * arrays.
 */
package inet.game.dao;

import java.sql.CallableStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

/**
 * The DAO of one table through its stored procedures TABLE_ADD_NEW_RECORD (the row, then OUT the
 * new id), TABLE_EDIT_RECORD (the row), TABLE_DELETE_RECORD (the row's first value, its id) and
 * TABLE_PROC_GET_ALL_RECORD (OUT a cursor). A row is its column values in order.
 */
public class RecordDAO extends GenericDAOImpl<Object[]> {

	private final String table;

	public RecordDAO(String table, String packageName, int dbPool) {
		super(packageName, dbPool);
		this.table = table;
	}

	@Override
	public CallableStatement prepareStatementAddNewRecord(Object[] newRecord) throws SQLException {
		// One slot per value plus one OUT slot for the new id, so a 3-value row makes 4
		// parameters.
		Param[] params = new Param[newRecord.length + 1];
		for (int i = 0; i < newRecord.length; i++) {
			params[i] = new Param(ParamDirection.IN, Types.OTHER, newRecord[i]);
		}
		params[newRecord.length] = new Param(ParamDirection.OUT, Types.INTEGER, null);
		return prepareStatement(table + "_ADD_NEW_RECORD", params);
	}

	@Override
	public CallableStatement prepareStatementEditRecord(Object[] transientObject) throws SQLException {
		return prepareStatement(table + "_EDIT_RECORD", transientObject, false);
	}

	@Override
	public CallableStatement prepareStatementDeleteRecord(Object[] persistentObject) throws SQLException {
		// Only the first value, the id, is sent; the rest of the row is not used.
		return prepareStatement(table + "_DELETE_RECORD", new Object[] {persistentObject[0]}, false);
	}

	@Override
	public CallableStatement prepareStatementGetList() throws SQLException {
		return prepareStatement(table + "_PROC_GET_ALL_RECORD", new Object[1], true);
	}

	@Override
	public Object[] processResultSet(ResultSet rs) throws SQLException {
		// The array is sized from the result's column count and filled from column 1, since JDBC
		// counts columns from 1; row[0] holds column 1.
		Object[] row = new Object[rs.getMetaData().getColumnCount()];
		for (int i = 0; i < row.length; i++) {
			row[i] = rs.getObject(i + 1);
		}
		return row;
	}
}
