/*
 * GenericDaoImpl with nothing added; the package name and database pool go unchanged to its
 * constructor.
 */
package inet.game.xoso;

import inet.game.dao.v2.GenericDaoImpl;

/**
 * The lottery service's data access, built by DaoFactory from conf/dao_config.conf.
 */
public class XosoProcessor extends GenericDaoImpl {

	public XosoProcessor(String packageName, int dbPool) {
		super(packageName, dbPool);
	}
}
