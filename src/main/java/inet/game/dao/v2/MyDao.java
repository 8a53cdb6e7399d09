/*
 * Subclass whose setPool still applies the base mapping but always returns false; for code 999 it
 * only prints.
 */
package inet.game.dao.v2;

public class MyDao extends GenericDaoImpl {

	public MyDao(String packageName, int dbPool) {
		super(packageName, dbPool);
	}
	
	@Override
	public boolean setPool(int dbPool) {
		if(!super.setPool(dbPool)) {
			switch(dbPool) {
			case 999:
				System.out.println("i'm here");
				break;
			}
			
		}
		
		return false;
	}
	

}
