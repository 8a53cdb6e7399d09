/*
 * Holds one record with an id, tenTran, content and sachCoId. processResult creates a new bean
 * from the current ResultSet row, reading these four values from columns 1 to 4 in that order, so
 * the query must select them in that order.
 */
package inet.game.cotuong.bean;

import inet.game.dao.v2.IBean;

import java.sql.ResultSet;
import java.sql.SQLException;

public class CotuongTranCoBean implements IBean {
	private int id;
	private String tenTran;
	private String content;
	private int sachCoId;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getTenTran() {
		return tenTran;
	}

	public void setTenTran(String tenTran) {
		this.tenTran = tenTran;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public int getSachCoId() {
		return sachCoId;
	}

	public void setSachCoId(int sachCoId) {
		this.sachCoId = sachCoId;
	}

	/**
	 * Leaves the receiver unchanged and returns a fresh bean; an SQL NULL in column 1 or 4 becomes
	 * 0.
	 */
	@Override
	public IBean processResult(ResultSet rs) throws SQLException {
		CotuongTranCoBean tranCoBean = new CotuongTranCoBean();

		int index = 1;
		tranCoBean.setId(rs.getInt(index++));
		tranCoBean.setTenTran(rs.getString(index++));
		tranCoBean.setContent(rs.getString(index++));
		tranCoBean.setSachCoId(rs.getInt(index++));

		return tranCoBean;
	}
}
