/*
 * Guest-login request with command id 1025 holding a LoginAsGuestReqBean that travels as JSON. The
 * no-argument constructor starts from an empty bean, and the game and partner constructor builds
 * one from those ids. The string constructor decodes the bean from info, and toInfo serializes
 * whichever bean is currently held.
 */
package inet.game.pdu;

import com.google.gson.reflect.TypeToken;

import inet.game.bean.LoginAsGuestReqBean;
import inet.game.util.JsonUtil;

import java.lang.reflect.Type;

public class LoginAsGuestReq extends Message {

    private LoginAsGuestReqBean requireBean;

    public LoginAsGuestReq() {
        super(1025);
        setRequireBean(new LoginAsGuestReqBean());
    }

    public LoginAsGuestReq(int gameId, int partnerId) {
        super(1025);
        setRequireBean(new LoginAsGuestReqBean(gameId, partnerId));
    }

    public LoginAsGuestReq(String info) {
        super(1025);
        try {
            parseInfo(info);
        }
        catch (InvalidFormatException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void parseInfo(String info) throws InvalidFormatException {
        // The TypeToken gives JsonUtil the bean's runtime Type; the decoded bean replaces any bean
        // held before.
        Type type = new TypeToken<LoginAsGuestReqBean>() {
        }.getType();
        LoginAsGuestReqBean red = (LoginAsGuestReqBean) JsonUtil.fromJson(info,
            type);
        setRequireBean(red);
    }

    public LoginAsGuestReqBean getRequireBean() {
        return requireBean;
    }

    public void setRequireBean(LoginAsGuestReqBean requireBean) {
        this.requireBean = requireBean;
    }

    @Override
    public String toInfo() {
        return JsonUtil.toJson(getRequireBean());
    }
}
