/*
 * Holds board positions in two string maps kept in step: piece name to "row;col", and "row;col" to
 * piece name, plus whose turn it is. put places a piece. diChuyenQuanCo moves a piece, takes any
 * piece on the target square and flips the turn. getRowQuanCo and getColQuanCo read a position
 * back. Subclasses supply parsing, the text form and cloning.
 */
package inet.game.chess;

import inet.game.pdu.Message;

public abstract class BanCoBase extends Message implements IChess{
    
    public StringMap quanCo_vitri = new StringMap();
    public StringMap vitri_quanCo = new StringMap();
    public Team turn = Team.red;

    public void put(int row, int col, Object quanCo){
	
	quanCo_vitri.put(quanCo.toString(), row+";"+col);
	vitri_quanCo.put(row+";"+col, quanCo.toString());
	
    }
    
    /**
     * C&#7853;p nh&#7853;t v&#7883; tr&#237; qu&#226;n c&#7901;
     * @param quanCo
     * @param row
     * @param col
     */
    public void diChuyenQuanCo(Object quanCo, int row, int col) {
	// Read before the maps change, so the old square can still be emptied afterwards.
	String viTriHienTai = quanCo_vitri.get(quanCo.toString());
	
	// A piece taken on the target square leaves the board.
	quanCo_vitri.remove(vitri_quanCo.get(row+";"+col));
	vitri_quanCo.put(row+";"+col, quanCo.toString());
	// The old square keeps its key with a null value rather than being removed.
	vitri_quanCo.put(viTriHienTai, null);
	
	quanCo_vitri.put(quanCo.toString(), row+";"+col);
	
	turn = (turn==Team.red) ? Team.blue : Team.red;
	
    }
    
    public int getRowQuanCo(Object quanCo){
	String vitri = quanCo_vitri.get(quanCo.toString());
	// An absent piece gives -1; for example, "3;7" gives row 3 here and column 7 below.
	return (vitri==null) ? -1 : Integer.valueOf(vitri.split(";")[0]);
    }
    
    public int getColQuanCo(Object quanCo){
	String vitri = quanCo_vitri.get(quanCo.toString());
	return (vitri==null) ? -1 : Integer.valueOf(vitri.split(";")[1]);
    }    
    
    @Override
    public abstract void parseInfo(String strInfo);

    @Override
    public abstract String toInfo();
    
    public abstract BanCoBase makeClone();

}
