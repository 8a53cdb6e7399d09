/*
 * Response carrying a list of inbox messages as a JSON array. parseInfo decodes it through a
 * TypeToken so each element is typed as CotuongInboxMessageBean, and toInfo encodes the list back.
 */
package inet.game.cotuong.pdu;

import com.google.gson.reflect.TypeToken;

import inet.game.cotuong.bean.CotuongInboxMessageBean;
import inet.game.pdu.Message;
import inet.game.util.JsonUtil;

import java.lang.reflect.Type;
import java.util.List;

public class CotuongInboxMsgGetListRes extends Message {

    private List<CotuongInboxMessageBean> listMsg;

    public CotuongInboxMsgGetListRes() {
        super(2028);
    }

    public CotuongInboxMsgGetListRes(String info) {
        super(2028);
        parseInfo(info);
    }

    /**
     * @return the listMsg
     */
    public List<CotuongInboxMessageBean> getListMsg() {
        return listMsg;
    }

    /**
     * @param listMsg the listMsg to set
     */
    public void setListMsg(List<CotuongInboxMessageBean> listMsg) {
        this.listMsg = listMsg;
    }

    @Override
    public void parseInfo(String json) {
        Type type = new TypeToken<List<CotuongInboxMessageBean>>() {
        }.getType();
        setListMsg((List<CotuongInboxMessageBean>) JsonUtil.fromJson(json, type));
    }

    @Override
    public String toInfo() {
        // Serializes the list whatever the status, unlike the profile responses, which switch to
        // the info text when status is non-zero.
        return JsonUtil.toJson(getListMsg());
    }
}
