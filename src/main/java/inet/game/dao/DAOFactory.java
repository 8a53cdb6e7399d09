/*
 * Turns a string key plus a pool code into a new DAO instance for the caller. Most keys are table
 * names, but two are processor class names. getInstance hands out one shared factory. getDao
 * builds a fresh object on every call. The result is cast unchecked to IGenericDAO<T>, so a wrong
 * T only fails later, when the caller uses the returned elements.
 */
package inet.game.dao;

import inet.game.livescore.dao.LivescoreChatRoomDao;
import inet.game.livescore.dao.LivescoreChatUserDao;
import inet.game.livescore.dao.LivescoreCommentDao;
import inet.game.livescore.dao.LivescoreDao;
import inet.game.livescore.dao.LivescoreFavoriteMatchDao;
import inet.game.livescore.dao.LivescoreFeedDao;
import inet.game.livescore.dao.LivescoreFeedWithLikeCmtDao;
import inet.game.livescore.dao.LivescoreGuessDao;
import inet.game.livescore.dao.LivescoreTipDao;
import inet.game.livescore.dao.LivescoreUserActivityDao;
import inet.game.livescore.dao.LivescoreUserFeedDao;
import inet.game.livescore.dao.LivescoreUserFollowDao;
import inet.game.livescore.dao.LivescoreUserProfileDao;
import inet.game.vqmm.dao.EventDAOv2;
import inet.game.vqmm.dao.GameDAOv2;
import inet.game.vqmm.dao.MessageDAOv2;
import inet.game.vqmm.dao.UserDAOv3;
import inet.game.vqmm.dao.UserGameDAOv2;
import inet.game.vqmm.dao.UserGiftEventDAOv2;
import inet.game.vqmm.dao.UserLikeEventDAOv2;
import inet.game.xoso.dao.XosoDao;

public class DAOFactory implements IFactory {

	private DAOFactory() {
		// do nothing
	}

	/**
	 * Holder idiom: the JVM creates _instance the first time getInstance touches LazyHolder,
	 * exactly once, with no explicit locking.
	 */
	private static class LazyHolder {
		private final static DAOFactory _instance = new DAOFactory();
	}

	public static DAOFactory getInstance() {
		return LazyHolder._instance;
	}

	@Override
	public <T> IGenericDAO<T> getDao(String tableName, int dbPool) {
		Object dao = null;
		try {
			switch (tableName) {
			case "LIVESCORE_GUESS":
				// Every livescore DAO except the LIVESCORE_USER_JOIN one receives the package name
				// "PKG_APPDB" together with the caller's pool code.
				dao = new LivescoreGuessDao("PKG_APPDB", dbPool);
				break;
			case "LIVE_SCORE_COMMENT":
				dao = new LivescoreCommentDao("PKG_APPDB", dbPool);
				break;
			case "LIVESCORE_FEED":
				dao = new LivescoreFeedDao("PKG_APPDB", dbPool);
				break;
			case "LIVESCORE_TIP":
				dao = new LivescoreTipDao("PKG_APPDB", dbPool);
				break;
			case "LIVESCORE_USER_FEED":
				dao = new LivescoreUserFeedDao("PKG_APPDB", dbPool);
				break;
			case "LIVESCORE_USER_FOLLOW":
				dao = new LivescoreUserFollowDao("PKG_APPDB", dbPool);
				break;
			case "LIVESCORE_USER_ACTIVITY":
				dao = new LivescoreUserActivityDao("PKG_APPDB", dbPool);
				break;
			case "LIVESCORE_FEED_WITH_LIKE_CMT":
				dao = new LivescoreFeedWithLikeCmtDao("PKG_APPDB", dbPool);
				break;
			case "LIVESCORE_CHAT_USER":
				dao = new LivescoreChatUserDao("PKG_APPDB", dbPool);
				break;
			case "LIVESCORE_FAVORITE_MATCH":
				dao = new LivescoreFavoriteMatchDao("PKG_APPDB", dbPool);
				break;
			case "LIVESCORE_USER_JOIN":
				// This case and the processor-name and USERS cases below ignore dbPool, because
				// their constructors take no arguments.
				dao = new LivescoreUserProfileDao();
				break;
			case "LIVESCORE_CHAT_ROOM":
				dao = new LivescoreChatRoomDao("PKG_APPDB", dbPool);
				break;
			case "NEW_EVENTS":
				dao = new EventDAOv2(dbPool);
				break;
			case "GAME":
				dao = new GameDAOv2(dbPool);
				break;
			case "USER_LIKE_EVENT":
				dao = new UserLikeEventDAOv2(dbPool);
				break;
			case "USER_GIFT_EVENT":
				dao = new UserGiftEventDAOv2(dbPool);
				break;
			case "MESSAGE":
				dao = new MessageDAOv2(dbPool);
				break;
			// Keys here are processor class names rather than table names, so callers can look up
			// a DAO by processor.
			case "inet.game.livescore.LivescoreProcessor":
				dao = new LivescoreDao();
				break;
			case "inet.game.xoso.XosoProcessor":
				dao = new XosoDao();
				break;
			case "USERS":
				dao = new UserDAOv3();
				break;
			case "GAME_USER":
				dao = new UserGameDAOv2(dbPool);
				break;
			// Unknown keys fall back to LivescoreDao instead of null. For example, getDao("FOO",
			// 0) prints the key and returns a LivescoreDao.
			default:
                System.out.println("Finally DAO....=====...."+tableName);
				dao = new LivescoreDao();
				break;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		if (dao == null)
			System.out.println("DAO is null, please update factory");

		return (IGenericDAO<T>) dao;
	}

}
