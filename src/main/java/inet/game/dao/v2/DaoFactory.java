package inet.game.dao.v2;

import inet.common.util.FileUtil;
import inet.common.util.OSUtil;

import java.lang.reflect.Constructor;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Singleton factory. It builds a DAO only when the (class name, package, pool) triple appears in
 * dao_config.conf.
 */
public class DaoFactory implements IFactory {
	private static String DEFAULT_CONFIG_FILE = "dao_config.conf";
	// Lazy Singleton instance
	private static class LazyHolder {
		/**
		 * listDaoConfig is a static field of DaoFactory, so it already exists when this
		 * constructor runs loadFactory() on the first getInstance() call.
		 */
		private static final DaoFactory _instance = new DaoFactory();
	} 
	// Loaded configuration: class name -> (package name, db pool)
	private static final List<Map.Entry<String, Map.Entry<String, Integer>>> listDaoConfig = new ArrayList<Map.Entry<String, Map.Entry<String, Integer>>>();
	// Constructor
	private DaoFactory() {
		loadFactory();
	}
	/*********************************************************
	 * This dao factory is a singleton
	 * To getting the instance of this factory, we have to use
	 * getInstance() method.
	 **********************************************************/
	public static DaoFactory getInstance() {
		return LazyHolder._instance;
	}
	/*********************************************************
	 * This method will return the ready-to-use DAO instance by 
	 * providing the class path, package name and db pool
	 **********************************************************/
	@Override
	public IGenericDao getDao(String className, String pkgName, int dbPool) {
		// Default return value
		IGenericDao dao = null;
		// Verifying whether the input parameter could be matching with any configuration
		Map.Entry<String, Integer> config = getConfig(className, pkgName, dbPool);
		if(config != null) {
			try {
				Class<?> c = Class.forName(className);
				// The DAO class needs a public (String, int) constructor. Otherwise the exception
				// is printed and null is returned.
				Constructor<?> constructor = c.getConstructor(new Class[] {String.class, int.class});
				dao = (IGenericDao) constructor.newInstance(pkgName, dbPool);
			} catch(Exception e) {
				e.printStackTrace();
			}
		}
		
		// Null means either no matching config entry or a failed reflective construction. Callers
		// must check for it.
		if(dao == null) {
			System.out.println("DAO is null, please update factory");
		}
		
		return dao;
	}
	public void loadFactory() {
		// Clearing first makes a repeated call replace the list instead of appending duplicates.
		listDaoConfig.clear();
		
		String configFile = DEFAULT_CONFIG_FILE;
		// On any other OS the file name is used without the conf/ prefix, relative to the working
		// directory.
		if(OSUtil.isWindows()) {
			configFile = "conf\\" + DEFAULT_CONFIG_FILE;
		} else if(OSUtil.isLinux()) {
			configFile = "conf/" + DEFAULT_CONFIG_FILE;
		}
		
		List<Map.Entry<String, Map.Entry<String, Integer>>> lstConfig = FileUtil.loadDaoConfig(configFile);
		if(lstConfig != null && lstConfig.size() > 0) {	
			for (Map.Entry<String, Map.Entry<String, Integer>> config : lstConfig) {
				// Each entry is copied into new SimpleEntry objects, so later changes to the
				// loader's entries do not affect this list.
				Map.Entry<String, Map.Entry<String, Integer>> value = new AbstractMap.SimpleEntry<String, Map.Entry<String, Integer>>(config.getKey(), new AbstractMap.SimpleEntry<String, Integer>(config.getValue().getKey(), config.getValue().getValue()));
				
				listDaoConfig.add(value);
			}
		}
	}
	private Map.Entry<String, Integer> getConfig(String className, String pkgName, int dbPool) {
		Map.Entry<String, Integer> result = null;
		if(listDaoConfig != null) {
			for (Map.Entry<String, Map.Entry<String, Integer>> config : listDaoConfig) {
				// The Integer pool is unboxed here, so this is a numeric comparison. If several
				// entries match, the last one wins.
				if(config.getKey().equals(className) && config.getValue().getKey().equals(pkgName) && config.getValue().getValue() == dbPool) {
					result = config.getValue();
				}
			}
		}
		return result;
	}
}
