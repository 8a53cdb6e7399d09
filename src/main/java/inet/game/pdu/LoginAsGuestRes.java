/*
 * Carries a guest-login answer whose info is JSON for a LoginAsGuestResBean. With status 0,
 * parseInfo reads the bean from the JSON through JsonUtil and toInfo writes it back. With any
 * other status the info is returned as plain text and the bean is not touched.
 */
package inet.game.pdu;

import com.google.gson.reflect.TypeToken;

import inet.game.bean.LoginAsGuestResBean;
import inet.game.util.JsonUtil;

import java.lang.reflect.Type;

/**
 * Command 2025. Answers a LoginAsGuestReq with the new guest account as JSON.
 */
public class LoginAsGuestRes extends Message {

    private LoginAsGuestResBean beanRes;

    public LoginAsGuestRes() {
        super(2025);
    }

    public LoginAsGuestRes(LoginAsGuestResBean beanRes) {
        super(2025);
        setBeanRes(beanRes);
    }

    public LoginAsGuestRes(String info) {
        super(2025);
        parseInfo(info);
    }

    @Override
    public void parseInfo(String info) {
        if (getStatus() == 0) {
            // The anonymous TypeToken subclass captures the bean's full type for the JSON reader.
            Type type = new TypeToken<LoginAsGuestResBean>() {
            }.getType();
            setBeanRes((LoginAsGuestResBean) JsonUtil.fromJson(info, type));
        }
    }

    public LoginAsGuestResBean getBeanRes() {
        return beanRes;
    }

    public void setBeanRes(LoginAsGuestResBean beanRes) {
        this.beanRes = beanRes;
    }

    @Override
    public String toInfo() {
        return getStatus() == 0 ? JsonUtil.toJson(getBeanRes()) : getInfo();
    }
}
