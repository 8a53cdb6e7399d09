/*
 * Carries one waiting player for random matching: when the entry was created, the player's
 * UserPoint, id, room name and message id, with plain getters and setters.
 */
package inet.game.caro.bean;

import inet.game.pdu.UserPoint;

import java.math.BigDecimal;

public class UserRandom {
	Long createTime;
	UserPoint userPoint;
	BigDecimal userId;
	String roomName;
	int messageId;
	
	public UserRandom() {
	}
	
	public UserRandom(Long createTime, UserPoint userPoint, BigDecimal userId, String roomName, int messageId) {
		this.createTime = createTime;
		this.userPoint = userPoint;
		this.userId = userId;
		this.roomName = roomName;
		this.messageId = messageId;
	}
	
	public Long getCreateTime() {
		return createTime;
	}
	
	public void setCreateTime(Long createTime) {
		this.createTime = createTime;
	}
	
	public UserPoint getUserPoint() {
		return userPoint;
	}
	
	public void setUserPoint(UserPoint userPoint) {
		this.userPoint = userPoint;
	}
	
	public BigDecimal getUserId() {
		return userId;
	}
	public void setUserId(BigDecimal userId) {
		this.userId = userId;
	}
	public String getRoomName() {
		return roomName;
	}
	public void setRoomName(String roomName) {
		this.roomName = roomName;
	}
	public int getMessageId() {
		return messageId;
	}
	public void setMessageId(int messageId) {
		this.messageId = messageId;
	}
	
	/**
	 * Takes a UserRandom rather than Object, so it overloads Object.equals instead of overriding
	 * it, and List.contains or HashMap will not call it. Two entries match only on room name. A
	 * null argument, or a null room name on the argument, throws inside the try and yields false.
	 */
	public Boolean equals(UserRandom userRandom) {
		Boolean b;
		try {
			b = userRandom.getRoomName().equals(this.getRoomName());
		} catch (Exception e) {
			b = false;
		}
		
		return b;
	}
	
	
	
}
