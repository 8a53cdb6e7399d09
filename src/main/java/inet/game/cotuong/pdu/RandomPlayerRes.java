/*
 * Response to a random-opponent request whose payload is one GameTableRespBean carried as JSON.
 * parseInfo decodes it and toInfo encodes it.
 */
package inet.game.cotuong.pdu;

import com.google.gson.reflect.TypeToken;

import inet.game.cotuong.bean.GameTableRespBean;
import inet.game.cotuong.util.KeyWordUtil;
import inet.game.pdu.InvalidFormatException;
import inet.game.pdu.Message;
import inet.game.util.JsonUtil;

import java.lang.reflect.Type;

public class RandomPlayerRes extends Message {

    /**
     * Has no initial value, so it stays null until parseInfo or setGameTableBean assigns it.
     */
    GameTableRespBean gameTableBean;

    public RandomPlayerRes() {
        super(KeyWordUtil.COMMAND_RANDOM_USER_RES);
    }

    public RandomPlayerRes(String strInfo) {
        super(KeyWordUtil.COMMAND_RANDOM_USER_RES);
        try {
            parseInfo(strInfo);
        } catch (InvalidFormatException ex) {
            // A failed parse is only printed, and the bean stays null.
            ex.printStackTrace();
        }
    }

    @Override
    public void parseInfo(String info) throws InvalidFormatException {
        Type type = new TypeToken<GameTableRespBean>() {
        }.getType();
        setGameTableBean((GameTableRespBean) JsonUtil.fromJson(info, type));
    }

    /**
     * Lets the same table payload be sent under any command code the caller chooses, instead of
     * the random-user response code.
     */
    public RandomPlayerRes(int commandId) {
        super(commandId);
    }

    /**
     * @return the gameTableBean
     */
    public GameTableRespBean getGameTableBean() {
        return gameTableBean;
    }

    /**
     * @param gameTableBean the gameTableBean to set
     */
    public void setGameTableBean(GameTableRespBean gameTableBean) {
        this.gameTableBean = gameTableBean;
    }

    @Override
    public String toInfo() {
        return JsonUtil.toJson(getGameTableBean());
    }
}
