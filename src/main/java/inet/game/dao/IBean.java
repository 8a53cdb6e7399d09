/*
 * Row mapper for the prototype-based query path in the DAOs.
 */
package inet.game.dao;

import java.sql.ResultSet;
import java.sql.SQLException;

public interface IBean {
	
	public IBean processResult(ResultSet rs) throws SQLException;
	
}
