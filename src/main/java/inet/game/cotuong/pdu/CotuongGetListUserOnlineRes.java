/*
 * Response listing online user profiles as a JSON array. parseInfo decodes it through a TypeToken
 * that keeps the element type CotuongProfileBean, and toInfo encodes the list back.
 */
package inet.game.cotuong.pdu;

import com.google.gson.reflect.TypeToken;

import inet.game.cotuong.bean.CotuongProfileBean;
import inet.game.pdu.Message;
import inet.game.util.JsonUtil;

import java.lang.reflect.Type;
import java.util.List;

public class CotuongGetListUserOnlineRes extends Message {

    private List<CotuongProfileBean> listUserOnline;

    public CotuongGetListUserOnlineRes() {
        super(2027);
    }

    public CotuongGetListUserOnlineRes(String strInfo) {
        super(2027);
        parseInfo(strInfo);
    }

    /**
     * @return the listUserOnline
     */
    public List<CotuongProfileBean> getListUserOnline() {
        return listUserOnline;
    }

    /**
     * @param listUserOnline the listUserOnline to set
     */
    public void setListUserOnline(List<CotuongProfileBean> listUserOnline) {
        this.listUserOnline = listUserOnline;
    }

    @Override
    public void parseInfo(String json) {
        Type type = new TypeToken<List<CotuongProfileBean>>() {
        }.getType();
        setListUserOnline((List<CotuongProfileBean>) JsonUtil.fromJson(json, type));

    }

    @Override
    public String toInfo() {
        // With status 0 the list is sent as JSON. Any other status sends the info text instead, so
        // such a response carries its message rather than a list.
        return (this.getStatus() == 0) ? JsonUtil.toJson(this.getListUserOnline()) : this.getInfo();
    }
}
