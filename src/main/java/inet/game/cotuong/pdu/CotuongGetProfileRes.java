/*
 * Response holding one user profile as JSON. parseInfo decodes the text into a CotuongProfileBean,
 * and toInfo encodes it back.
 */
package inet.game.cotuong.pdu;

import com.google.gson.reflect.TypeToken;

import inet.game.cotuong.bean.CotuongProfileBean;
import inet.game.pdu.Message;
import inet.game.util.JsonUtil;

import java.lang.reflect.Type;

public class CotuongGetProfileRes extends Message {

    private CotuongProfileBean profile;

    public CotuongGetProfileRes() {
        super(2026);
    }

    public CotuongGetProfileRes(String info) {
        super(2026);
        parseInfo(info);
    }

    public CotuongProfileBean getProfile() {
        return profile;
    }

    public void setProfile(CotuongProfileBean profile) {
        this.profile = profile;
    }

    @Override
    public void parseInfo(String json) {
        Type type = new TypeToken<CotuongProfileBean>() {
        }.getType();
        setProfile((CotuongProfileBean) JsonUtil.fromJson(json, type));
    }

    @Override
    public String toInfo() {

        // Status 0 sends the profile as JSON. Any other status sends the info text, so a response
        // with a non-zero status carries its message instead of a profile.
        return this.getStatus() == 0 ? JsonUtil.toJson(this.getProfile()) : this.getInfo();
    }

    public static void main(String[] args) {
    }
}
