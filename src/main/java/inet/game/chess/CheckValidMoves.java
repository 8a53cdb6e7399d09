package inet.game.chess;

import java.util.ArrayList;

/**
 * Collects the target squares for one piece that pass the board, team and own-king checks.
 */
public class CheckValidMoves extends ArrayList<ViTri> implements IChess {

    private static final long serialVersionUID = 1L;

    BanCo banCo;
    QuanCo quanCo;

    public CheckValidMoves(BanCo banCo, QuanCo quanCo) {
	this.banCo = banCo;
	this.quanCo = quanCo;
    }

    // xu ly danh sach cac nuoc co the an duoc trong bàn c&#7901;
    public void checkValid(int row, int col) {

	// lo^n ra kh&#7887;i bàn c&#7901;
	if (row < 0 || row > 9 || col < 0 || col > 8)
	    return;

	// cho di chu^yen o cu^ thi` kho^ng ca^n xu. ly^
	if (row == banCo.getRowQuanCo(quanCo) && col == banCo.getColQuanCo(quanCo))
	    return;

	// di chu^yen n^n` mo^t qua^n dang^ ma`u thi` ko dc
	if ((banCo.getQuanCo(row, col)!=null) && (banCo.getQuanCo(row, col)).getTeam() == quanCo.getTeam())
	    return;
	
	switch (quanCo) {

	case vua0:
	case vua1:
	case sy0:
	case sy1:
	case sy2:
	case sy3:
	    // The king and advisors stay in columns 3 to 5 and in rows 0 to 2 or 7 to 9.
	    if (col == 3 || col == 4 || col == 5) {
		if (row == 0 || row == 1 || row == 2) {
		    checkEatKing(row, col);
		} else if (row == 9 || row == 8 || row == 7) {
		    checkEatKing(row, col);
		}
	    }
	    break;
	case voi0:
	case voi1:
	case voi2:
	case voi3:
	    // Elephants are limited to these rows; their columns are not checked here.
	    if (row == 0 || row == 2 || row == 4 || row == 5 || row == 7 || row == 9) {
		checkEatKing(row, col);
	    } else
		return;
	    break;
	default:
	    // Other pieces get only the shared checks above before the king test.
	    checkEatKing(row, col);
	    break;
	}
	
	banCo.makeClone();
    }

    // add the move only if it does not leave the own king capturable
    public void checkEatKing(int row, int col) {
    	// Moves a clone so the real board stays untouched. The square is kept only if the
    	// resulting position reports no king capture.
    	BanCo clone = banCo.makeClone();
        clone.diChuyenQuanCo(quanCo, row, col);
        if(!clone.isCanEatKing()){
            super.add(new ViTri(row, col));
        }
    }

}
