package inet.game.dao.v2;

/*
 * DAO Factory interface
 */
public interface IFactory {

	/**
	 * Returns null when the triple is not configured or construction fails.
	 */
	public IGenericDao getDao(String className, String pkgName, int dbPool);

}
