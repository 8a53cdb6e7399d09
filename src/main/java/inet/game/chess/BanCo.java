/*
 * Keeps a board of 10 rows by 9 columns in two mirrored string maps, one from piece name to
 * "row;col" and one from "row;col" to piece name, plus whose turn it is. put and diChuyenQuanCo
 * write to both maps so the two stay in step. move checks the piece and the turn, asks getMoves
 * for candidate squares gathered in a CheckValidMoves list, then applies diChuyenQuanCo, which
 * hands the turn to the other side. After a move, isChieuTuong tests on a clone whether the side
 * that just moved attacks the other king, and isLosed tells whether the side to move has no
 * candidate left. toInfo and parseInfo write the board to a semicolon-separated string and read it
 * back.
 */
package inet.game.chess;

import inet.game.util.Logger;

import java.util.ArrayList;

public class BanCo extends BanCoBase {
	/**
	 * Count of checks red has given in a row: isChieuTuong adds one when red's move gives check
	 * and sets it to zero when red moves without giving one.
	 */
	public int numOfRed;
	/**
	 * Count of checks blue has given in a row, kept by isChieuTuong the same way as numOfRed.
	 */
	public int numOfBlue;	
	private Logger logger = new Logger(getClass().getName());
	/**
	 * Made fresh by each constructor; makeClone does not copy it, so a clone gets its own
	 * instance.
	 */
	private CountTime countTime;

	public BanCo() {
		setCommandId(8005);
		// The starting position is laid out before countTime exists, so xepCo must not depend on
		// it.
		xepCo();
		 countTime =new CountTime(); 
	}

	public BanCo(String info) {
		setCommandId(8005);
		countTime =new CountTime(); 
		// parseInfo clears the maps first and throws on bad data, so a bad string makes this
		// constructor fail.
		parseInfo(info);
	}

	@Override
	public BanCo makeClone() {
		// The no-argument constructor lays out the starting position, and the copied maps then
		// replace it. The check counters and countTime are not carried over.
		BanCo clone = new BanCo();
		clone.quanCo_vitri = quanCo_vitri.makeClone();
		clone.vitri_quanCo = vitri_quanCo.makeClone();
		clone.turn = turn;
		return clone;
	}

	/**
	 * Both maps are emptied first, because put only adds entries and would otherwise leave pieces
	 * from an earlier game. Red takes rows 0 to 3 and moves first; blue mirrors it on rows 9 to 6.
	 */
	public void xepCo() {
		quanCo_vitri.clear();
		vitri_quanCo.clear();
		turn = Team.red;
		// xep ben red
		put(0, 0, QuanCo.xe0); 
		put(0, 1, QuanCo.ma0);
		put(0, 2, QuanCo.voi0);
		put(0, 3, QuanCo.sy0);
		put(0, 4, QuanCo.vua0);
		put(0, 5, QuanCo.sy1);
		put(0, 6, QuanCo.voi1);
		put(0, 7, QuanCo.ma1);
		put(0, 8, QuanCo.xe1);
		put(2, 1, QuanCo.phao0);
		put(2, 7, QuanCo.phao1);
		put(3, 0, QuanCo.tot0);
		put(3, 2, QuanCo.tot1);
		put(3, 4, QuanCo.tot2);
		put(3, 6, QuanCo.tot3);
		put(3, 8, QuanCo.tot4);

		// xep ben blue
		put(9, 0, QuanCo.xe2);
		put(9, 1, QuanCo.ma2);
		put(9, 2, QuanCo.voi2);
		put(9, 3, QuanCo.sy2);
		put(9, 4, QuanCo.vua1);
		put(9, 5, QuanCo.sy3);
		put(9, 6, QuanCo.voi3);
		put(9, 7, QuanCo.ma3);
		put(9, 8, QuanCo.xe3);
		put(7, 1, QuanCo.phao2);
		put(7, 7, QuanCo.phao3);
		put(6, 0, QuanCo.tot5);
		put(6, 2, QuanCo.tot6);
		put(6, 4, QuanCo.tot7);
		put(6, 6, QuanCo.tot8);
		put(6, 8, QuanCo.tot9);
	}
	/**
	 * Looks for any piece of the side to move that could take the other side's king now. The
	 * target king is chosen from the turn: if vua0 belongs to the side to move, the target is
	 * vua1, and otherwise vua0. Every occupied square is passed to the private overload, which
	 * rejects empty squares and the other side's pieces.
	 */
	public boolean isCanEatKing() {
		 QuanCo vuaDoiThu;
		 if(isTurnOf(QuanCo.vua0))
		 {
			 vuaDoiThu= QuanCo.vua1;
		 }
		 else
		 {
			 vuaDoiThu= QuanCo.vua0;
		 }
		for (String key : vitri_quanCo.keySet()) {
			if(isCanEatKing(vuaDoiThu, getQuanCo(key)))
				return true;
		}
		return false;
	}
	
	public boolean isChieuTuong() {
		// The test runs on a clone with the turn flipped, so it asks whether the side that just
		// moved attacks the king of the side now to move, and this board's turn is left alone.
		BanCo clone = this.makeClone();
		clone.turn=(turn==Team.red)?Team.blue:Team.red;
		boolean isChieuTuong = clone.isCanEatKing();
		if(isChieuTuong)
		{
			// When turn is red, blue made the last move, so blue's count goes up; when turn is
			// blue, red's count goes up.
			numOfBlue+=(turn==Team.blue)?0:1;
			numOfRed+=(turn==Team.red)?0:1;	
		}else
		{
			// No check: the count of the side that just moved goes back to zero. For example, with
			// turn blue, red just moved, so numOfRed resets.
			if(turn==Team.blue)
			{
				numOfRed=0;
			}
			else
			{
				numOfBlue=0;
			}
		}
		return isChieuTuong;
	}
	
	/**
	 * Returns false as soon as one piece of the side to move has a non-empty getMoves list. It
	 * returns true only if every such piece has none, including when that side has no pieces left.
	 */
	public boolean isLosed() {
		for (String key : vitri_quanCo.keySet()) {
			QuanCo quanCo = getQuanCo(key);
			if (quanCo != null && isTurnOf(quanCo) && getMoves(quanCo).size() > 0) {
				return false;
			}
		}
		return true;
	}


	/**
	 * Answers whether this one piece could take the given king from where it stands. A piece that
	 * is null, or that belongs to the side not on turn, returns false. The min and max of the row
	 * and column pairs set the open range of squares strictly between the piece and the king.
	 */
	private boolean isCanEatKing(QuanCo vuaDoiThu, QuanCo quanCo) {
		if (quanCo == null)
			return false;
		if (!isTurnOf(quanCo)) {
			return false;
		}
		int r_quanCo = getRowQuanCo(quanCo);
		int c_quanCo = getColQuanCo(quanCo);

		int r_vuaDoiThu = getRowQuanCo(vuaDoiThu);
		int c_vuaDoiThu = getColQuanCo(vuaDoiThu);

		int minX = Math.min(r_quanCo, r_vuaDoiThu);
		int maxX = Math.max(r_quanCo, r_vuaDoiThu);

		int minY = Math.min(c_quanCo, c_vuaDoiThu);
		int maxY = Math.max(c_quanCo, c_vuaDoiThu);
		switch (quanCo) {
		// These pieces are never counted as attackers of the king here.
		case sy0:
		case sy1:
		case sy2:
		case sy3:
			return false;
		case voi0: // voi
		case voi1:
		case voi2:
		case voi3: {
			return false;
		}
		case tot0: // tot
		case tot1:
		case tot2:
		case tot3:
		case tot4: {
			// Red pawns move toward higher rows, so they attack the king from one row above it, at
			// r = rK - 1, or from an adjacent column in the same row.
			if (r_quanCo == r_vuaDoiThu && Math.abs(c_quanCo - c_vuaDoiThu) == 1)
				return true;
			if (c_quanCo == c_vuaDoiThu && r_quanCo == r_vuaDoiThu-1)
				return true;
			else
				return false;
		}
		case tot5:
		case tot6:
		case tot7:
		case tot8:
		case tot9:
			// Blue pawns move toward lower rows, so the square ahead of the king is r = rK + 1.
			if (r_quanCo == r_vuaDoiThu && Math.abs(c_quanCo - c_vuaDoiThu) == 1)
				return true;
			if (c_quanCo == c_vuaDoiThu && r_quanCo == r_vuaDoiThu+1)
				return true;
			else
				return false;
		// The kings fall through into the rook case, so two kings on the same line with nothing
		// between them count as one able to take the other.
		case vua0: //vua
		case vua1:
			
		case xe0: //xe
		case xe1:
		case xe2:
		case xe3: {
			// If any square strictly between the two is occupied, the path is blocked and the
			// result is false. Adjacent squares leave the loop empty, so the result is true.
			if (c_quanCo == c_vuaDoiThu) {
				for (int i = minX + 1; i < maxX; i++) {
					if (getQuanCo(i, c_quanCo) != null)
						return false;
				}
				return true;
			}
			if (r_quanCo == r_vuaDoiThu) {
				for (int j = minY + 1; j < maxY; j++) {
					if (getQuanCo(r_quanCo, j) != null)
						return false;
				}
				return true;
			}
			return false;
		}
		case phao0: // phao
		case phao1:
		case phao2:
		case phao3: {
			// The cannon needs exactly one piece between it and the king. The column is checked
			// first; the count is then reset so the row check starts from zero.
			int count = 0;
			if (c_quanCo == c_vuaDoiThu) {
				for (int i = minX + 1; i < maxX; i++) {
					if (getQuanCo(i, c_quanCo) != null)
						count++;
				}
			}
			if (count == 1) {
				return true;
			}
			count = 0;
			if (r_quanCo == r_vuaDoiThu) {
				for (int j = minY + 1; j < maxY; j++) {
					if (getQuanCo(r_quanCo, j) != null)
						count++;
				}
			}
			if (count == 1) {
				return true;
			}
			return false;
		}
		case ma0: // ma
		case ma1:
		case ma2:
		case ma3: {
			// Each jump needs its leg square beside the piece to be empty. A sideways two-column
			// jump checks the square one column over in the same row; a two-row jump checks the
			// square one row over in the same column. For example, a horse at (2,3) reaches a king
			// at (3,1) only if (2,2) is empty.
			if ((vitri_quanCo.get(r_quanCo, c_quanCo - 1) == null && r_quanCo + 1 == r_vuaDoiThu && c_quanCo - 2 == c_vuaDoiThu))
				return true;
			if ((vitri_quanCo.get(r_quanCo, c_quanCo + 1) == null && r_quanCo + 1 == r_vuaDoiThu && c_quanCo + 2 == c_vuaDoiThu))
				return true;

			if ((vitri_quanCo.get(r_quanCo, c_quanCo - 1) == null && r_quanCo - 1 == r_vuaDoiThu && c_quanCo - 2 == c_vuaDoiThu))
				return true;
			if ((vitri_quanCo.get(r_quanCo, c_quanCo + 1) == null && r_quanCo - 1 == r_vuaDoiThu && c_quanCo + 2 == c_vuaDoiThu))
				return true;
			if ((vitri_quanCo.get(r_quanCo, c_quanCo - 1) == null && r_quanCo - 1 == r_vuaDoiThu && c_quanCo - 2 == c_vuaDoiThu))
				return true;
			if ((vitri_quanCo.get(r_quanCo - 1, c_quanCo) == null && r_quanCo - 2 == r_vuaDoiThu && c_quanCo + 1 == c_vuaDoiThu))
				return true;
			if ((vitri_quanCo.get(r_quanCo - 1, c_quanCo) == null && r_quanCo - 2 == r_vuaDoiThu && c_quanCo - 1 == c_vuaDoiThu))
				return true;
			if ((vitri_quanCo.get(r_quanCo + 1, c_quanCo) == null && r_quanCo + 2 == r_vuaDoiThu && c_quanCo + 1 == c_vuaDoiThu))
				return true;
			if ((vitri_quanCo.get(r_quanCo + 1, c_quanCo) == null && r_quanCo + 2 == r_vuaDoiThu && c_quanCo - 1 == c_vuaDoiThu))
				return true;
			return false;
		}
		}

		return false;
	}

	/**
	 * Looks up the piece at a "row;col" key and turns its stored name back into the enum; empty
	 * squares give null.
	 */
	private QuanCo getQuanCo(String key) {
		String quanCo_s = vitri_quanCo.get(key);
		if (quanCo_s == null)
			return null;
		QuanCo quanCo = QuanCo.valueOf(quanCo_s);
		return quanCo;
	}

	/**
	 * Collects candidate squares for one piece. Each candidate is handed to validMoves.checkValid,
	 * and the CheckValidMoves list built from those calls is what gets returned, so what counts as
	 * valid on a square is decided there.
	 */
	public ArrayList<ViTri> getMoves(QuanCo quanCo) {
		CheckValidMoves validMoves = new CheckValidMoves(this, quanCo);
		switch (quanCo) {
		case tot0:
		case tot1:
		case tot2:
		case tot3:
		case tot4: {
			// A red pawn steps one row up; once its row is above 4 it may also step sideways. Blue
			// pawns mirror this below.
			validMoves.checkValid(getRowQuanCo(quanCo) + 1, getColQuanCo(quanCo));
			if (getRowQuanCo(quanCo) > 4) {
				validMoves.checkValid(getRowQuanCo(quanCo), getColQuanCo(quanCo) + 1);
				validMoves.checkValid(getRowQuanCo(quanCo), getColQuanCo(quanCo) - 1);
			}
		}
			break;
		case tot5:
		case tot6:
		case tot7:
		case tot8:
		case tot9: {
			validMoves.checkValid(getRowQuanCo(quanCo) - 1, getColQuanCo(quanCo));
			// A blue pawn may step sideways only once its row is 4 or less.
			if (getRowQuanCo(quanCo) <= 4) {
				validMoves.checkValid(getRowQuanCo(quanCo), getColQuanCo(quanCo) + 1);
				validMoves.checkValid(getRowQuanCo(quanCo), getColQuanCo(quanCo) - 1);
			}
		}
			break;
		case ma0:
		case ma1:
		case ma2:
		case ma3: {
			// The leg test matches the horse case in isCanEatKing: a sideways jump needs the
			// same-row neighbour empty, a two-row jump the same-column neighbour.
			if (vitri_quanCo.get(getRowQuanCo(quanCo), getColQuanCo(quanCo) - 1) == null)
				validMoves.checkValid(getRowQuanCo(quanCo) + 1, getColQuanCo(quanCo) - 2);
			if (vitri_quanCo.get(getRowQuanCo(quanCo), getColQuanCo(quanCo) + 1) == null)
				validMoves.checkValid(getRowQuanCo(quanCo) + 1, getColQuanCo(quanCo) + 2);

			if (vitri_quanCo.get(getRowQuanCo(quanCo), getColQuanCo(quanCo) - 1) == null)
				validMoves.checkValid(getRowQuanCo(quanCo) - 1, getColQuanCo(quanCo) - 2);

			if (vitri_quanCo.get(getRowQuanCo(quanCo), getColQuanCo(quanCo) + 1) == null)
				validMoves.checkValid(getRowQuanCo(quanCo) - 1, getColQuanCo(quanCo) + 2);
			if (vitri_quanCo.get(getRowQuanCo(quanCo) - 1, getColQuanCo(quanCo)) == null)
				validMoves.checkValid(getRowQuanCo(quanCo) - 2, getColQuanCo(quanCo) - 1);

			if (vitri_quanCo.get(getRowQuanCo(quanCo) - 1, getColQuanCo(quanCo)) == null)
				validMoves.checkValid(getRowQuanCo(quanCo) - 2, getColQuanCo(quanCo) + 1);

			if (vitri_quanCo.get(getRowQuanCo(quanCo) + 1, getColQuanCo(quanCo)) == null)
				validMoves.checkValid(getRowQuanCo(quanCo) + 2, getColQuanCo(quanCo) - 1);
			if (vitri_quanCo.get(getRowQuanCo(quanCo) + 1, getColQuanCo(quanCo)) == null)
				validMoves.checkValid(getRowQuanCo(quanCo) + 2, getColQuanCo(quanCo) + 1);
			break;
		}
		case phao0:
		case phao1:
		case phao2:
		case phao3: {
			// Each of the four scans works the same way. Empty squares before the first piece are
			// candidates. The first piece met becomes the screen. After it, empty squares are
			// skipped, and the next piece is a candidate only if it belongs to the other side; the
			// scan then stops. Columns run from 0 to 8 and rows from 0 to 9.
			boolean isPhaoCoNgoi = false;
			for (int i = getColQuanCo(quanCo) - 1; i >= 0; i--) {
				if (this.getQuanCo(getRowQuanCo(quanCo), i) == null) {
					if (isPhaoCoNgoi) {
						continue;
					}
					validMoves.checkValid(getRowQuanCo(quanCo), i);
				} else {
					if (!isPhaoCoNgoi) {
						isPhaoCoNgoi = true;
					} else if (isPhaoCoNgoi) {
						if (getQuanCo(getRowQuanCo(quanCo), i).getTeam() != quanCo.getTeam()) {
							validMoves.checkValid(getRowQuanCo(quanCo), i);
						}
						break;
					}
				}
			}

			isPhaoCoNgoi = false;
			for (int i = getColQuanCo(quanCo) + 1; i < 9; i++) {
				if (this.getQuanCo(getRowQuanCo(quanCo), i) == null) {
					if (isPhaoCoNgoi) {
						continue;
					}
					validMoves.checkValid(getRowQuanCo(quanCo), i);
				} else {
					if (!isPhaoCoNgoi) {
						isPhaoCoNgoi = true;
					} else if (isPhaoCoNgoi) {
						if (getQuanCo(getRowQuanCo(quanCo), i).getTeam() != quanCo.getTeam()) {
							validMoves.checkValid(getRowQuanCo(quanCo), i);
						}
						break;
					}
				}
			}

			isPhaoCoNgoi = false;
			for (int i = getRowQuanCo(quanCo) - 1; i >= 0; i--) {
				if (this.getQuanCo(i, getColQuanCo(quanCo)) == null) {
					if (isPhaoCoNgoi) {
						continue;
					}
					validMoves.checkValid(i, getColQuanCo(quanCo));
				} else {
					if (!isPhaoCoNgoi) {
						isPhaoCoNgoi = true;
					} else if (isPhaoCoNgoi) {
						if (getQuanCo(i, getColQuanCo(quanCo)).getTeam() != quanCo.getTeam()) {
							validMoves.checkValid(i, getColQuanCo(quanCo));
						}
						break;
					}
				}
			}

			isPhaoCoNgoi = false;
			for (int i = getRowQuanCo(quanCo) + 1; i < 10; i++) {
				if (this.getQuanCo(i, getColQuanCo(quanCo)) == null) {
					if (isPhaoCoNgoi) {
						continue;
					}
					validMoves.checkValid(i, getColQuanCo(quanCo));
				} else {
					if (!isPhaoCoNgoi) {
						isPhaoCoNgoi = true;
					} else if (isPhaoCoNgoi) {
						if (getQuanCo(i, getColQuanCo(quanCo)).getTeam() != quanCo.getTeam()) {
							validMoves.checkValid(i, getColQuanCo(quanCo));
						}
						break;
					}
				}
			}
			break;
		}

		case xe0:
		case xe1:
		case xe2:
		case xe3: {
			// Each direction offers empty squares until it meets the first piece, which is offered
			// only if it belongs to the other side. The scan stops at that piece either way.
			for (int i = getColQuanCo(quanCo) - 1; i >= 0; i--)
				if (getQuanCo(getRowQuanCo(quanCo), i) == null) {
					validMoves.checkValid(getRowQuanCo(quanCo), i);
				} else {
					if (getQuanCo(getRowQuanCo(quanCo), i).getTeam() != quanCo.getTeam()) {
						validMoves.checkValid(getRowQuanCo(quanCo), i);
					}
					break;
				}
			for (int i = getColQuanCo(quanCo) + 1; i < 9; i++) {
				if (getQuanCo(getRowQuanCo(quanCo), i) == null) {
					validMoves.checkValid(getRowQuanCo(quanCo), i);
				} else {
					if (getQuanCo(getRowQuanCo(quanCo), i).getTeam() != quanCo.getTeam()) {
						validMoves.checkValid(getRowQuanCo(quanCo), i);
					}
					break;
				}
			}
			for (int i = getRowQuanCo(quanCo) - 1; i >= 0; i--)
				if (getQuanCo(i, getColQuanCo(quanCo)) == null) {
					validMoves.checkValid(i, getColQuanCo(quanCo));
				} else {
					if (getQuanCo(i, getColQuanCo(quanCo)).getTeam() != quanCo.getTeam()) {
						validMoves.checkValid(i, getColQuanCo(quanCo));
					}
					break;
				}
			for (int i = getRowQuanCo(quanCo) + 1; i < 10; i++) {
				if (getQuanCo(i, getColQuanCo(quanCo)) == null) {
					validMoves.checkValid(i, getColQuanCo(quanCo));
				} else {
					if (getQuanCo(i, getColQuanCo(quanCo)).getTeam() != quanCo.getTeam()) {
						validMoves.checkValid(i, getColQuanCo(quanCo));
					}
					break;
				}
			}
			break;
		}
		case vua0:
		case vua1:
			// Offers the four orthogonal steps. Any palace limit is left to checkValid.
			validMoves.checkValid(getRowQuanCo(quanCo) + 1, getColQuanCo(quanCo));
			validMoves.checkValid(getRowQuanCo(quanCo) - 1, getColQuanCo(quanCo));

			validMoves.checkValid(getRowQuanCo(quanCo), getColQuanCo(quanCo ) + 1);
			validMoves.checkValid(getRowQuanCo(quanCo), getColQuanCo(quanCo) - 1);
			break;
		case sy0:
		case sy1:
		case sy2:
		case sy3:
			// Offers the four one-step diagonals.
			validMoves.checkValid(getRowQuanCo(quanCo) + 1, getColQuanCo(quanCo) + 1);
			validMoves.checkValid(getRowQuanCo(quanCo ) + 1, getColQuanCo(quanCo) - 1);
			validMoves.checkValid(getRowQuanCo(quanCo ) - 1, getColQuanCo(quanCo) - 1);
			validMoves.checkValid(getRowQuanCo(quanCo ) - 1, getColQuanCo(quanCo) + 1);
			break;
		case voi0: // voi
		case voi1:
		case voi2:
		case voi3: {
			// A two-step diagonal is offered only if the midpoint square is empty.
			if (vitri_quanCo.get(getRowQuanCo(quanCo) + 1, getColQuanCo(quanCo) + 1) == null)
				validMoves.checkValid(getRowQuanCo(quanCo) + 2, getColQuanCo(quanCo) + 2);
			if (vitri_quanCo.get(getRowQuanCo(quanCo) + 1, getColQuanCo(quanCo) - 1) == null)
				validMoves.checkValid(getRowQuanCo(quanCo ) + 2, getColQuanCo(quanCo) - 2);
			if (vitri_quanCo.get(getRowQuanCo(quanCo) - 1, getColQuanCo(quanCo) - 1) == null)
				validMoves.checkValid(getRowQuanCo(quanCo ) - 2, getColQuanCo(quanCo) - 2);
			if (vitri_quanCo.get(getRowQuanCo(quanCo) - 1, getColQuanCo(quanCo) + 1) == null)
				validMoves.checkValid(getRowQuanCo(quanCo ) - 2, getColQuanCo(quanCo) + 2);
		}
			break;
		}

		return validMoves;
	}

	/**
	 * Compares the piece's team with the current turn.
	 */
	public boolean isTurnOf(QuanCo quanCo) {
		return quanCo.getTeam() == turn;
	}

	/**
	 * Writes both directions of the mapping. Squares use the key format "row;col", which every
	 * lookup builds the same way.
	 */
	public void put(int row, int col, QuanCo quanCo) {
		quanCo_vitri.put(quanCo.toString(), row + ";" + col);
		vitri_quanCo.put(row + ";" + col, quanCo.toString());
	}

	public void diChuyenQuanCo(QuanCo quanCo, int row, int col) {
		// A piece taken on the destination leaves the board, then the destination is written
		// before the old square is cleared. The turn passes to the other side after every move
		// made through here.
		String viTriHienTai = quanCo_vitri.get(quanCo.toString());
		// Removing the destination's occupant by name takes a captured piece off quanCo_vitri
		// before its square is overwritten.
		quanCo_vitri.remove(vitri_quanCo.get(row + ";" + col));
		vitri_quanCo.put(row + ";" + col, quanCo.toString());
		// The old square keeps a null value rather than losing its key. Lookups read null as
		// empty, so the square behaves the same either way.
		vitri_quanCo.put(viTriHienTai, null);
		quanCo_vitri.put(quanCo.toString(), row + ";" + col);
		turn = (turn == Team.red) ? Team.blue : Team.red;
	}

	/**
	 * Prints the 10 by 9 grid row by row, with tabs between cells and "----" for empty squares,
	 * plus a blank line after each row.
	 */
	public void print() {
		for (int i = 0; i < 10; i++) {
			for (int j = 0; j < 9; j++) {
				String quanCo = vitri_quanCo.get(i + ";" + j);
				if (quanCo != null)
					System.out.print(quanCo + "\t");
				else
					System.out.print("----" + "\t");
			}
			System.out.println("");
			System.out.println("");
		}
	}

	/**
	 * Builds the "row;col" key; a square outside the board or with nothing on it returns null.
	 */
	public QuanCo getQuanCo(int row, int col) {
		String quanCo_s = vitri_quanCo.get(row + ";" + col);
		if (quanCo_s == null)
			return null;

		QuanCo quanCo = QuanCo.valueOf(quanCo_s);
		return quanCo;
	}

	@Override
	public String toInfo() {
		// The format is the turn's string form followed by 90 cells in row-major order, each after
		// a ';', with an empty string for an empty square. parseInfo reads the turn back with
		// Team.valueOf.
		String result = "" + turn;
		for (int i = 0; i < 10; i++) {
			for (int j = 0; j < 9; j++) {
				String value = vitri_quanCo.get(i + ";" + j);
				if (value == null)
					value = "";
				result += ";" + value;
			}
		}
		return result;
	}

	/**
	 * Runs three checks in order: the source square holds a piece, that piece belongs to the side
	 * to move, and the destination appears in its getMoves list. Only then does it call
	 * diChuyenQuanCo, which also passes the turn; any failed check throws WrongMoveException and
	 * leaves the board unchanged.
	 */
	public void move(int srcRow, int srcCol, int desRow, int desCol) throws WrongMoveException {
		QuanCo quanCo = getQuanCo(srcRow, srcCol);
		if (quanCo == null)
			throw new WrongMoveException("Nước đi không hợp lệ");
		if (quanCo.getTeam() != turn) {
			logger.log("Turn hien tai ::"+quanCo.getTeam());
			logger.log("Turn cua ban co Base" + turn);
			throw new WrongMoveException("Chưa đến lượt bạn đi ");
		}
		ArrayList<ViTri> moves = getMoves(quanCo);
		for (ViTri viTri : moves) {
			if (viTri.row == desRow && viTri.col == desCol) {
				diChuyenQuanCo(quanCo, desRow, desCol);
				return;
			}
		}
		throw new WrongMoveException("Nước đi không hợp lệ");
	}

	@Override
	public void parseInfo(String info) {
		// String.split drops trailing empty strings, so empty squares at the end of the string are
		// missing from the array; the loop only runs to infos.length, and those squares stay
		// empty.
		String[] infos = info.split(";");
		quanCo_vitri.clear();
		vitri_quanCo.clear();
		try {
			// An empty or unknown turn name, or any unknown piece name, lands in the catch after
			// the maps have already been cleared, so the board is left empty or half-filled when
			// the RuntimeException is thrown.
			turn = Team.valueOf(infos[0]);
			for (int i = 1; i < infos.length; i++) {
				if (infos[i].length() != 0)
					put((i - 1) / 9, (i - 1) % 9, QuanCo.valueOf(infos[i]));
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException("Data Invalid!");
		}
	}

	/**
	 * Returns the instance made in the constructor, or the one last passed to setCountTime.
	 */
	public CountTime getCountTime() {
		return countTime;
	}

	public void setCountTime(CountTime countTime) {
		this.countTime = countTime;
	}
}
