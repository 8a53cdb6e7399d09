/*
 * Response holding a CotuongListSachCoBean as JSON. parseInfo decodes incoming text into it, and
 * toInfo encodes it back.
 */
package inet.game.cotuong.pdu;

import com.google.gson.reflect.TypeToken;

import inet.game.cotuong.bean.CotuongListSachCoBean;
import inet.game.cotuong.util.KeyWordUtil;
import inet.game.pdu.InvalidFormatException;
import inet.game.pdu.Message;
import inet.game.util.JsonUtil;

import java.lang.reflect.Type;

public class SachCoRes extends Message {

    /**
     * Stays null until a parse succeeds or setListSachBean assigns it.
     */
    CotuongListSachCoBean listSachBean;

    public SachCoRes() {
        super(KeyWordUtil.COMMAND_SACH_CO_RESP);
    }

    public SachCoRes(String strInfo) {
        super(KeyWordUtil.COMMAND_SACH_CO_RESP);
        try {
            parseInfo(strInfo);
        } catch (InvalidFormatException ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void parseInfo(String info) throws InvalidFormatException {
        Type type = new TypeToken<CotuongListSachCoBean>() {
        }.getType();
        // Any exception from decoding is caught and printed here rather than passed to the caller.
        // A bad payload therefore leaves the previous bean in place, which is null on a new
        // object.
        try {
            setListSachBean((CotuongListSachCoBean) JsonUtil.fromJson(info, type));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String toInfo() {
        // Encodes the bean as it is, without checking status.
        return JsonUtil.toJson(getListSachBean());
    }

    /**
     * @return the listSachBean
     */
    public CotuongListSachCoBean getListSachBean() {
        return listSachBean;
    }

    /**
     * @param listSachBean the listSachBean to set
     */
    public void setListSachBean(CotuongListSachCoBean listSachBean) {
        this.listSachBean = listSachBean;
    }
}
