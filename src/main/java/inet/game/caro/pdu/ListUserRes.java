package inet.game.caro.pdu;

import com.google.gson.reflect.TypeToken;

import inet.game.util.JsonUtil;
import inet.game.caro.bean.UserInfo;
import inet.game.pdu.Message;

import java.lang.reflect.Type;
import java.util.List;

/*
 * L&#7899;p n&#224;y d&#249;ng &#273;&#7875; parse dang string c&#7911;a MessageId
 * 
 */
public  class ListUserRes extends Message {
	private List<UserInfo> listUser;
	private boolean isHost;
	
	public ListUserRes() {
		
	}
	
	public ListUserRes(int commandId) {
		super(commandId);
	}
	
	public ListUserRes(int commandId, String info) {
		super(commandId);
		parseInfo(info);
	}

	@Override
	public void parseInfo(String info) {
		// The first segment is the user list as JSON. A second segment, when present, is the host
		// flag.
		String[] segs = info.split(SEPERATOR);
		Type typeOfObjectsListQuanCo = new TypeToken<List<UserInfo>>() {}.getType();
		setListUser((List<UserInfo>)JsonUtil.fromJson(segs[0], typeOfObjectsListQuanCo));
		// With any segment count other than two, the host flag keeps its current value (false on a
		// new object).
		if (segs.length == 2) {
			// Boolean.valueOf gives true only for "true" in any letter case; any other text gives
			// false.
			setHost(Boolean.valueOf(segs[1]));
		}
	}
	
	public boolean isHost() {
		return isHost;
	}
	
	public void setHost(boolean isHost) {
		this.isHost = isHost;
	}
	
	@Override
	public String toInfo() {
		// Always writes both segments, so parsing this output also sets the host flag.
		return JsonUtil.toJson(listUser)+SEPERATOR+String.valueOf(isHost);
	}
	
	/**
	 * L&#7845;y danh s&#225;ch ng&#432;&#7901;i ch&#417;i g&#7917;i len Client hi&#7875;n th&#7883;
	 * danh s&#225;ch top ng&#432;&#7901;i ch&#417;i ho&#7863;c c&#225;c ng&#432;&#7901;i ch&#417;i
	 * c&#249;ng ph&#242;ng.
	 * @return
	 */
	public List<UserInfo> getListUser() {
		return listUser;
	}
	
	/**
	 * Set danh s&#225;ch ng&#432;&#7901;i ch&#417;i. Danh s&#225;ch n&#224;y g&#7917;i
	 * c&#225;c &#273;&#7889;i t&#432;&#7907;ng xu&#7889;ng m&#225;y kh&#225;ch ho&#7863;c
	 * l&#432;u v&#224;o b&#7897; &#273;&#7879;m ph&#242;ng ch&#417;i.
	 * @param listPlayers
	 */
	public void setListUser(List<UserInfo> listPlayers) {
		this.listUser = listPlayers;
	}
}
