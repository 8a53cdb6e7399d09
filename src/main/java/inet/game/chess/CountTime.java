/*
 * Runs a move timer thread for one table. It polls lastMoveTime, and once 90 s have passed since
 * the last move it names the last mover as the winner, sends a GameOver to the table and stops.
 * setTable and setPoint must be called before start; until lastMoveTime is set, the thread only
 * sleeps. Ending the game settles gold and win/loss counts, swaps which team moves first, marks
 * the table not playing in the database and replaces the table's board in BanCoBuffer.
 */
package inet.game.chess;

import inet.game.buffer.BanCoBuffer;
import inet.game.buffer.TableBuffer;
import inet.game.buffer.UserBuffer;
import inet.game.caro.util.KeyUtil;
import inet.game.db.core.GameTableDAO;
import inet.game.pdu.GameOver;
import inet.game.pdu.GamePlayer;
import inet.game.pdu.Table;
import inet.game.pdu.User;
import inet.game.pdu.UserPoint;
import inet.game.util.FileTool;
import inet.game.util.Logger;

import java.math.BigDecimal;

public class CountTime extends Thread {
	/** Thời gian đếm ngược, ms */
	public static final long COUNT_TIME = 90000;
	
	/** Thời gian của lần di chuyển cuối cùng */
	private volatile Long lastMoveTime;
	
	/** Người chơi */
	private UserPoint point;
	Table table;
	private Logger logger = new Logger("CountTime");
	/**
	 * Set false by setRun from another thread, or by the loop itself, to end run.
	 */
	volatile boolean isRun = true;
	
	public CountTime() {
	}
	
	
	public UserPoint getPoint() {
		return point;
	}
	
	public void setPoint(UserPoint point) {
		this.point = point;
	}
	
	/**
	 * Unboxes lastMoveTime, so calling this before setLastMoveTime throws NullPointerException.
	 */
	public long getLastMoveTime() {
		return lastMoveTime;
	}
	
	public void setLastMoveTime(long lastMoveTime) {
		this.lastMoveTime = lastMoveTime;
	}
	
	public boolean isRun() {
		return isRun;
	}
	
	public void setRun(boolean isRun) {
		this.isRun = isRun;
	}


	@Override
	public synchronized void run() {
		int i=0;
		
		while (isRun) {
			i++;
			if (lastMoveTime != null) {
				if ((System.currentTimeMillis()-lastMoveTime) >= COUNT_TIME) {
					int cotuongGameId = FileTool.readGameIdFromConfig("./conf/game.conf", "CoTuong");
					// With no recorded last mover, the table owner is looked up in UserBuffer
					// under the CoTuong game id and becomes the winner.
					if(table.getLastMoveUser()==null){
					    table.setLastMoveUser(UserBuffer.lookup(table.getOwnerId(), new BigDecimal(cotuongGameId)));
					}
					GameOver over = buildGameOverUpdate(table.getLastMoveUser(), table, 0);
					logger.log("<<<==== Time out " + over.debugString());
					point.sendToTable(over);
					setRun(false);
				}
			}
			try {
				// Sleeps 9 s at a time while less than 80 s have passed, then polls every second.
				// For example, 85 s after a move it sleeps 1 s, so the timeout fires within about
				// a second of the 90 s limit.
				if (lastMoveTime == null || (System.currentTimeMillis()-lastMoveTime)<80000) { // trừ hao 10 giây
					logger.log("Sleep" + (i*9) + "s");
					sleep(9000);
				} else {
					logger.log("Sleep" + (i) + "s");
					sleep(1000);
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
				// An interrupt ends the loop.
				setRun(false);
			}
		}
	}
	
	
	private GameOver buildGameOverUpdate(User user, Table table, int type) {
		GameOver gameOver = new GameOver();
		logger.log("NGuoi Thang build: " + user.getName());
		gameOver.setWinnerId(user.getId());
		
		// With type 0, the winner gains the table's gold and a win, every other player loses that
		// gold and gains a loss, and all are set not ready. Players are matched by the int value
		// of their ids.
		if (type==0) {			
			for (User u : table.getPlayersList()) {
				if (u.getId().intValue() == user.getId().intValue()) {
					u.setGold(u.getGold()+table.getGold());
					u.setWins(u.getWins()+1);
					u.setGameState(KeyUtil.STATUS_NOT_READY);
					UserBuffer.update(u);
					gameOver.addGamePlayer(new GamePlayer(u.getId(), table.getGold()));
				} else {
					u.setGold(u.getGold()-table.getGold());
					u.setGameState(KeyUtil.STATUS_NOT_READY);
					u.setLose(u.getLose()+1);
					UserBuffer.update(u);
					gameOver.addGamePlayer(new GamePlayer(u.getId(), -table.getGold()));
				}
			}
		}
		logger.log("First Team old " + table.getTeamFirst());
		// The next game starts with the other team.
		table.setTeamFirst(table.getTeamFirst()==Team.red ? Team.blue : Team.red);
		logger.log("First Team new " + table.getTeamFirst());
		updateTablePlaying(table, false);
		TableBuffer.update(table);
		BanCoBuffer.remove(table.getId());
		// A fresh BanCo replaces the old board, and its turn is set to the new first team.
		BanCoBuffer.put(table.getId(), new BanCo());
		BanCoBuffer.lookup(table.getId()).turn = table.getTeamFirst(); 
		return gameOver;
	}


	public Table getTable() {
		return table;
	}


	public void setTable(Table table) {
		this.table = table;
	}
	
	/**
	 * Sets the flag in memory first, then writes it to the database and returns the DAO's result.
	 */
	public boolean updateTablePlaying(Table table, boolean isPlaying) {
		table.setPlaying(isPlaying);
		GameTableDAO gameTableDAO = new GameTableDAO();
		return gameTableDAO.updatePlaying(table.getId(), isPlaying);
	}
}
