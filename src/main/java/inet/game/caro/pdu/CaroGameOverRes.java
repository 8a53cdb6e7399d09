package inet.game.caro.pdu;

import com.google.gson.reflect.TypeToken;

import inet.game.util.JsonUtil;
import inet.game.caro.bean.Point;
import inet.game.caro.util.KeyUtil;
import inet.game.pdu.Message;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.List;

/**
 * Class l&#432&#7917ng th&#244ng tin vi&#7879c k&#7871t th&#250c tr&#242 ch&#417i chung
 * 
 */
public class CaroGameOverRes extends Message {

	private List<Point> listPoint;
	private BigDecimal winnerId;
	private int ownerlevel;
	private int visitorlevel;
	
	public CaroGameOverRes() {
		super(KeyUtil.COMMAND_GAME_OVER_RES);
	}

	public CaroGameOverRes(String str) {
		super(KeyUtil.COMMAND_GAME_OVER_RES);
		parseInfo(str);
	}
	
	@Override
	public void parseInfo(String strInfo) {
		// Segment order: the point list as JSON, then winner id, owner level and visitor level,
		// joined by SEPERATOR.
		String[] segs = strInfo.split(SEPERATOR);
		Type typeOfObjectsListQuanCo = new TypeToken<List<Point>>() {}.getType();
		setListPoint((List<Point>) JsonUtil.fromJson(segs[0], typeOfObjectsListQuanCo));
		// A missing or non-numeric segment stops parsing there. Earlier fields keep their parsed
		// values and later ones keep their defaults.
		try {
			// The winner id is read as an int, so a value with a fraction or outside int range
			// fails and leaves winnerId unchanged. The text null, written for no winner, reads as null.
			setWinnerId("null".equals(segs[1]) ? null : BigDecimal.valueOf(Integer.valueOf(segs[1])));
			setOwnerlevel(Integer.valueOf(segs[2]));
			setVisitorlevel(Integer.valueOf(segs[3]));
		} catch (Exception e) {
			
		}		
	}

	@Override
	public String toInfo() {
		// Writes the fields in the order parseInfo reads them; a null winnerId is written as the
		// text null.
		return JsonUtil.toJson(listPoint)+SEPERATOR+winnerId+SEPERATOR+ownerlevel+SEPERATOR+visitorlevel;
	}
	
	public BigDecimal getWinnerId() {
		return winnerId;
	}
	
	public void setWinnerId(BigDecimal winnerId) {
		this.winnerId = winnerId;
	}
	
	public List<Point> getListPoint() {
		return listPoint;
	}
	
	public void setListPoint(List<Point> listPoint) {
		this.listPoint = listPoint;
	}

	public int getOwnerlevel() {
		return ownerlevel;
	}

	public void setOwnerlevel(int ownerlevel) {
		this.ownerlevel = ownerlevel;
	}

	public int getVisitorlevel() {
		return visitorlevel;
	}

	public void setVisitorlevel(int visitorlevel) {
		this.visitorlevel = visitorlevel;
	}

}
