/*
 * Maps the current ResultSet row to a bean for GenericDaoImpl queries.
 */
package inet.game.dao.v2;

import java.sql.ResultSet;
import java.sql.SQLException;

public interface IBean {
	public IBean processResult(ResultSet rs) throws SQLException;
}
