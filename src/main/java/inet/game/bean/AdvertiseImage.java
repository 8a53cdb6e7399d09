/*
 * Holds one advertising-image record and builds such records from JDBC result rows. The getters
 * and setters only store and return fields. processResult is the one method with logic, and it
 * reads each row by column position rather than by column name.
 */
package inet.game.bean;

import inet.game.dao.IBean;

import java.sql.ResultSet;
import java.sql.SQLException;

public class AdvertiseImage implements IBean {
	
	private int id;
	private int advertiseId;
	private String linkType;
	private String linkAdroid;
	private String linkItunes;
	private String servicenumber;
	private String commandCode;
	private String urlImage;
	private String position;
	private String timerView;
	private int orderView;
	
	
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public int getAdvertiseId() {
		return advertiseId;
	}
	public void setAdvertiseId(int advertiseId) {
		this.advertiseId = advertiseId;
	}
	public String getLinkType() {
		return linkType;
	}
	public void setLinkType(String linkType) {
		this.linkType = linkType;
	}
	public String getLinkAdroid() {
		return linkAdroid;
	}
	public void setLinkAdroid(String linkAdroid) {
		this.linkAdroid = linkAdroid;
	}
	public String getLinkItunes() {
		return linkItunes;
	}
	public void setLinkItunes(String linkItunes) {
		this.linkItunes = linkItunes;
	}
	public String getServicenumber() {
		return servicenumber;
	}
	public void setServicenumber(String servicenumber) {
		this.servicenumber = servicenumber;
	}
	public String getCommandCode() {
		return commandCode;
	}
	public void setCommandCode(String commandCode) {
		this.commandCode = commandCode;
	}
	public String getUrlImage() {
		return urlImage;
	}
	public void setUrlImage(String urlImage) {
		this.urlImage = urlImage;
	}
	public String getPosition() {
		return position;
	}
	public void setPosition(String position) {
		this.position = position;
	}
	public String getTimerView() {
		return timerView;
	}
	public void setTimerView(String timerView) {
		this.timerView = timerView;
	}
	public int getOrderView() {
		return orderView;
	}
	public void setOrderView(int orderView) {
		this.orderView = orderView;
	}
	@Override
	public IBean processResult(ResultSet rs) throws SQLException {
		AdvertiseImage adver = new AdvertiseImage();
		// Columns are read strictly by index 1 through 11 in field order: id first, orderView
		// eleventh. The query's select list must keep that order, because inserting or moving a
		// column shifts every later value. A SQL NULL in an int column comes back as 0 through
		// getInt.
		int i=1;
		adver.setId(rs.getInt(i++));
		adver.setAdvertiseId(rs.getInt(i++));
		adver.setLinkType(rs.getString(i++));
		adver.setLinkAdroid(rs.getString(i++));
		adver.setLinkItunes(rs.getString(i++));
		adver.setServicenumber(rs.getString(i++));
		adver.setCommandCode(rs.getString(i++));
		adver.setUrlImage(rs.getString(i++));
		adver.setPosition(rs.getString(i++));
		adver.setTimerView(rs.getString(i++));
		adver.setOrderView(rs.getInt(i++));
		return adver;
	}

}
