/*
 * Exercises the DAO layer from the command line; main runs only testMultiPool. That method takes
 * two DAOs on different pools from the factory and turns auto-commit off on each. It runs two
 * inserts on one DAO and one on the other, then commits both or rolls both back. The other methods
 * send a file as a BLOB parameter, read cursor rows into beans, and mix a query with a manual
 * transaction.
 */
package inet.game.dao.v2;

import inet.game.dao.v2.IGenericDao.Param;
import inet.game.dao.v2.IGenericDao.ParamDirection;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.sql.Types;
import java.util.List;

import oracle.jdbc.OracleTypes;

public class Test {

	public static void main(String[] args) {
		testMultiPool(args);
	}

	private static void testMultiPool(String[] args) {
		// getDao returns null unless this class, package and pool triple is in the loaded config.
		IGenericDao dao = DaoFactory.getInstance().getDao("inet.game.dao.v2.MyDao", "PKG_APPDB", IDbPool.APPDB_v2);
		// With auto-commit off, both updates share one connection until commit or rollback.
		dao.setAutoCommit(false);
		
		Param[] params = {
				new Param(ParamDirection.IN, Types.INTEGER, Integer.parseInt(args[0])),
				new Param(ParamDirection.IN, Types.INTEGER, Integer.parseInt(args[1])),
				new Param(ParamDirection.IN, Types.NVARCHAR, args[2]),
				new Param(ParamDirection.OUT, Types.INTEGER, null)
		};
	
		int result = dao.update("LS_CMT_PROC_INSERT", params);
		
		Param[] params1 = {
				new Param(ParamDirection.IN, Types.INTEGER, Integer.parseInt(args[0])),
				new Param(ParamDirection.IN, Types.INTEGER, 2),
				new Param(ParamDirection.IN, Types.NVARCHAR, args[2] + " second"),
				new Param(ParamDirection.OUT, Types.INTEGER, null)
		};
		int result2 = dao.update("LS_CMT_PROC_INSERT", params1);
		
		System.out.println(result + "====" + result2);
		
		IGenericDao dao2 = DaoFactory.getInstance().getDao("inet.game.dao.v2.MyDao2", "GAMECMS", IDbPool.CORE_DB);
		dao2.setAutoCommit(false);
		
		Param[] params2 = {
				new Param(ParamDirection.IN, Types.NVARCHAR, "title"),
				new Param(ParamDirection.IN, Types.NVARCHAR, "content multiple"),
				new Param(ParamDirection.IN, Types.INTEGER, args[0]),
				new Param(ParamDirection.OUT, Types.INTEGER, null)
		};
		int result3 = dao2.update("INBOX_MESSAGE_ADD_NEW_RECORD", params2);
		
		System.out.println("result: " + result + " result2: " + result2 + " result3: " + result3);
		// update returns 0 on failure, so any zero result, as in 1*1*0, rolls back. The two DAOs
		// hold separate connections, so their commits are not atomic together.
		if(result * result2 * result3 == 0) {
			dao.rollback();
			dao2.rollback();
			System.out.println("rollback");
		} else {
			dao.commit();
			dao2.commit();
			System.out.println("commited");
		}
	}
	private static void testBlob(String[] args) {
		File file = new File(args[0]);
		FileInputStream input = null;
		byte[] content = null;
		try {
			input = new FileInputStream(file);
			content = new byte[(int)file.length()];
			input.read(content);
			
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (input != null) {
					input.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
		// input is null only when the file could not be opened.
		if(input == null) {
			System.out.println("Invalid file");
		} else {
			IGenericDao dao = DaoFactory.getInstance().getDao("inet.game.dao.v2.MyDao2", "GAMECMS", IDbPool.CORE_DB);
			Param[] params = {
					new Param(ParamDirection.IN, Types.INTEGER, 0),
					new Param(ParamDirection.IN, Types.BLOB, content)
			};
			
			dao.update("PARTNER_APP_TEST_BLOB", params);
		}
	}

	private static void testExtends() {
		IGenericDao dao = DaoFactory.getInstance().getDao("inet.game.xoso.XosoProcessor", "GAMECMS", IDbPool.CORE_DB);
		Param[] params = {
				new Param(ParamDirection.OUT, OracleTypes.CURSOR, null)
		};
		List<UserBean> lst = dao.query("USER_PROC_GET_ALL_RECORD", params, new UserBean());
		System.out.println(lst.size());
	}
	
	private static void testRollback(String[] args) {
		IGenericDao dao = DaoFactory.getInstance().getDao("inet.game.livescore.LivescoreProcessor", "PKG_APPDB", IDbPool.APPDB_v2);
		System.out.println(((MyDao)dao).isAutoCommit());
		// Getting list result through this call. 
		List<MyBean> lstResult = dao.query(
				"LS_CMT_PROC_FILTER_MID", 
				new Param[]{
					new Param(ParamDirection.IN, Types.INTEGER, Integer.parseInt(args[0])),
					new Param(ParamDirection.OUT, OracleTypes.CURSOR, null)
				},
				new MyBean());
		System.out.println("Size: " + lstResult.size());
		
		// Update one call
		System.out.println("Hehe...");
		dao.setAutoCommit(false);
		Param[] params = {
				new Param(ParamDirection.IN, Types.INTEGER, Integer.parseInt(args[0])),
				new Param(ParamDirection.IN, Types.INTEGER, 2),
				new Param(ParamDirection.IN, Types.NVARCHAR, args[2]),
				new Param(ParamDirection.OUT, Types.INTEGER, null)
		};
		int result = dao.update("LS_CMT_PROC_INSERT", params);
		
		Param[] params1 = {
				new Param(ParamDirection.IN, Types.INTEGER, Integer.parseInt(args[0])),
				new Param(ParamDirection.IN, Types.INTEGER, Integer.parseInt(args[1])),
				new Param(ParamDirection.IN, Types.NVARCHAR, args[2] + " second"),
				new Param(ParamDirection.OUT, Types.INTEGER, null)
		};
		int result2 = dao.update("LS_CMT_PROC_INSERT", params1);
		
		System.out.println(result + "====" + result2);
		// Forcing result2 to 1 leaves only the first insert's result to decide between commit and
		// rollback.
		result2 = 1;
		if(result * result2 == 0) {
			dao.rollback();
			System.out.println("rollback");
		} else {
			dao.commit();
			System.out.println("commited");
		}
	}

}
