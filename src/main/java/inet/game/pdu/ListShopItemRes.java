/*
 * Response with command id 2024 carrying a list of CoTuongShopItemBean items as a JSON array. The
 * no-argument constructor starts from an empty list. The string constructor replaces the list with
 * whatever JsonUtil decodes.
 */
package inet.game.pdu;

import com.google.gson.reflect.TypeToken;

import inet.game.cotuong.bean.CoTuongShopItemBean;
import inet.game.util.JsonUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ListShopItemRes extends Message {
	private List<CoTuongShopItemBean> listItem = null;

	public ListShopItemRes() {
		super(2024);
		listItem = new ArrayList<CoTuongShopItemBean>();
	}

	public ListShopItemRes(String info) {
		super(2024);
		try {
			parseInfo(info);
		} catch (InvalidFormatException e) {
			e.printStackTrace();
		}
	}

	public List<CoTuongShopItemBean> getListItem() {
		return listItem;
	}

	public void setListItem(List<CoTuongShopItemBean> listItem) {
		this.listItem = listItem;
	}

	@Override
	public void parseInfo(String info) throws InvalidFormatException {
		// The TypeToken subclass keeps the full type List<CoTuongShopItemBean> at runtime, which a
		// plain List.class would lose to erasure.
		Type type = new TypeToken<List<CoTuongShopItemBean>>() {
		}.getType();
		setListItem((List<CoTuongShopItemBean>) JsonUtil.fromJson(info, type));
	}

	@Override
	public String toInfo() {
		return JsonUtil.toJson(getListItem());
	}

}
