/*
 * Request for a random opponent whose payload is one CotuongRandomPlayBean carried as JSON.
 * parseInfo decodes the text into the bean and toInfo encodes it, both under the random-user
 * request command code.
 */
package inet.game.cotuong.pdu;

import com.google.gson.reflect.TypeToken;

import inet.game.cotuong.bean.CotuongRandomPlayBean;
import inet.game.cotuong.util.KeyWordUtil;
import inet.game.pdu.InvalidFormatException;
import inet.game.pdu.Message;
import inet.game.util.JsonUtil;

import java.lang.reflect.Type;

public class RandomPlayerReq extends Message {

    /**
     * Preset to an empty bean, so a sender can fill it through getBean without calling setBean
     * first.
     */
    private CotuongRandomPlayBean bean = new CotuongRandomPlayBean();

    public RandomPlayerReq() {
        super(KeyWordUtil.COMMAND_RANDOM_USER_REQ);
    }

    public RandomPlayerReq(String strInfo) {
        super(KeyWordUtil.COMMAND_RANDOM_USER_REQ);
        try {
            parseInfo(strInfo);
        } catch (InvalidFormatException ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void parseInfo(String info) throws InvalidFormatException {
        Type type = new TypeToken<CotuongRandomPlayBean>() {
        }.getType();
        setBean((CotuongRandomPlayBean) JsonUtil.fromJson(info, type));
    }

    @Override
    public String toInfo() {
        return JsonUtil.toJson(getBean());
    }

    /**
     * @return the bean
     */
    public CotuongRandomPlayBean getBean() {
        return bean;
    }

    /**
     * @param bean the bean to set
     */
    public void setBean(CotuongRandomPlayBean bean) {
        this.bean = bean;
    }
}
