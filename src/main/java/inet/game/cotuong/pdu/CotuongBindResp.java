/*
 * Carries the bind-response payload as a single bean. parseInfo turns JSON text into that bean
 * through a Gson TypeToken and JsonUtil, and toInfo turns the same bean back into JSON.
 */
package inet.game.cotuong.pdu;

import com.google.gson.reflect.TypeToken;

import inet.game.cotuong.bean.CotuongBindRespBean;
import inet.game.cotuong.util.KeyWordUtil;
import inet.game.pdu.InvalidFormatException;
import inet.game.pdu.Message;
import inet.game.util.JsonUtil;

import java.lang.reflect.Type;

public class CotuongBindResp extends Message {

    /**
     * Starts as an empty bean, so getBindRespBean returns an object even before any parse;
     * parseInfo replaces it with whatever JsonUtil returns.
     */
    CotuongBindRespBean bindRespBean = new CotuongBindRespBean();

    public CotuongBindResp() {
        super(KeyWordUtil.COTUONG_BIND_RESP);
    }

    public CotuongBindResp(String info) {
        super(KeyWordUtil.COTUONG_BIND_RESP);
        try {
            parseInfo(info);
        } catch (InvalidFormatException ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void parseInfo(String info) throws InvalidFormatException {
        Type type = new TypeToken<CotuongBindRespBean>() {
        }.getType();
        setBindRespBean((CotuongBindRespBean) JsonUtil.fromJson(info, type));
    }

    @Override
    public String toInfo() {
        return JsonUtil.toJson(getBindRespBean());
    }

    /**
     * @return the bindRespBean
     */
    public CotuongBindRespBean getBindRespBean() {
        return bindRespBean;
    }

    /**
     * @param bindRespBean the bindRespBean to set
     */
    public void setBindRespBean(CotuongBindRespBean bindRespBean) {
        this.bindRespBean = bindRespBean;
    }

}
