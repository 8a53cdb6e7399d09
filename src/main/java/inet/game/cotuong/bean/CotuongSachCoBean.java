/*
 * Holds one book record with an id and a name and an attached list of CotuongTranCoBean entries.
 * processResult fills only id and name from columns 1 and 2, so listTranCo stays null until
 * setListTranCo is called.
 */
package inet.game.cotuong.bean;

import inet.game.dao.v2.IBean;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

/**
 * Bean de quan li dau sach tuong
 *
 */

public class CotuongSachCoBean implements IBean {
	private int id;
	private String name;
	/**
	 * Not read from the ResultSet; callers must set it, otherwise getListTranCo returns null.
	 */
	private List<CotuongTranCoBean> listTranCo;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<CotuongTranCoBean> getListTranCo() {
		return listTranCo;
	}

	public void setListTranCo(List<CotuongTranCoBean> listTranCo) {
		this.listTranCo = listTranCo;
	}

	@Override
	public IBean processResult(ResultSet rs) throws SQLException {
		CotuongSachCoBean cotuongSachCoBean = new CotuongSachCoBean();

		int index = 1;
		cotuongSachCoBean.setId(rs.getInt(index++));
		cotuongSachCoBean.setName(rs.getString(index++));

		return cotuongSachCoBean;
	}
}
