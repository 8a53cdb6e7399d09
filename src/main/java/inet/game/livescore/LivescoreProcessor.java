/*
 * A MyDao for the livescore service; it adds only a constructor that passes the package name and
 * pool through.
 */
package inet.game.livescore;

import inet.game.dao.v2.MyDao;

/**
 * The livescore service's data access, built by DaoFactory from conf/dao_config.conf.
 */
public class LivescoreProcessor extends MyDao {

	public LivescoreProcessor(String packageName, int dbPool) {
		super(packageName, dbPool);
	}
}
