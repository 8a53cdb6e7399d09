package inet.game.caro;

 /**
  * 16 by 16 board. A cell is 0 when empty, or 1 or 2 for the player who took it. Player 1 moves
  * first.
  */
 public class BanCoLG {
	 boolean hople;
	 int first = 1;
	 int curTurn = first;
	 final int row = 16;
	 final int col = 16;
	 public int[][] banco = new int[row][col];
	  
	 /**
	  * Returns false and leaves the board unchanged if the cell is taken. Clearing hople then
	  * keeps the same player for the next call.
	  */
	 public boolean move(int r, int c)
	 {
		 boolean isok = false;
		 this.nextTurn(this.curTurn);
		 if(this.banco[r][c] != 0)
		 {
			 this.hople = false;
		 }
		 else
	     {
			 this.banco[r][c] = this.curTurn;
			 this.hople = true;
			 isok = true;
		 }
		 return isok;
		 
	 }
	 
	 /**
	  * Hands the turn to the other player only after an accepted move, so the first call stays
	  * with player 1.
	  */
	 private void nextTurn(int turn)
	 {
		 this.curTurn = turn;
		 if (this.hople) {
             if (this.curTurn == 1) {
                 this.curTurn = 2;
             } else {
                 this.curTurn = 1;
             }
		 }
	 }
	 
	 public int isGameOver(int stepCurrent)
     {
         int count = 0;
         boolean bl;
         int result = -2;
         bl = CheckWin(stepCurrent);
         //1 la thang, -1 la thua, 0 la het ban co, -2 la dang choi
         if (bl)
             result = 1;
         else
         {
             // Only CheckWin(2) can give -1 here, since player 1 was already checked above. With
             // stepCurrent 2 the opponent is never checked.
             if (stepCurrent == 1) //danh tiep
             {
                 bl = CheckWin(2);
                 if (bl)//nguoc lai
                     result = -1;
                 else
                 {
                     bl = CheckWin(1);
                     if (bl)
                         result = -1;
                 }
             }
             for (int i = 0; i < this.row; i++)
             {
                 for (int j = 0; j < this.col; j++)
                 {
                     if (this.banco[i][j] == 0)
                     {
                         count++;
                     }
                 }
             }
             // A full board is a draw unless the opponent's five already gave -1.
             if (count == 0 && result != -1)
             {
                 result = 0;
             }
         }
         return result;
     }
     /**
      * True when stepCurrent has five or more in a line. The loops use a literal 16 and must match
      * row and col. A break leaves only the inner loop, and win stays true to the end.
      */
     public boolean CheckWin(int stepCurrent)
     {
    	//doc
         int hang = 0;
        
         boolean doc = false;
         boolean win = false;
          
         // Row pass: hang counts consecutive stones in banco[i], so passing 4 means five.
         for (int i = 0; i < 16; i++)
         {
             for (int j = 0; j < 16; j++)
             {
                 //Kiem tra co hai hay khong
                 if (doc)
                 {
                     if (this.banco[i][j] == stepCurrent) 
                     {
                         //tang bien dem
                         hang++;
                         //kiem tra xem duoc 5 chưa
                         //neu duoc 5 thi dung vong lap
                         if(hang > 4){
                        	 win = true;
                        	 break;
                         }
                         continue;
                     }
                     else hang = 0;
                 }
                 //neu chua
                 if (this.banco[i][j] == stepCurrent)
                 {
                     //truot check = true
                     doc = true;
                     //tang bien dem
                     hang++;
                 }
                 else doc = false;
             }
             //xong 1 hang se reset lại 0
             hang = 0;
         }
         if(win){
        	 return win;
         }
         //neu khong thi tiep tuc kiem tra
         
         
         //ngang
         int cot = 0;

         doc = false;
         for (int i = 0; i < 16; i++)
         {
             for (int j = 0; j < 16; j++)
             {
                 if (doc)
                 {
                     if (this.banco[j][i] == stepCurrent)
                     {
                         cot++;
                         if(cot > 4){
                        	 win = true;
                        	 break;
                         }
                         continue;
                     }
                     else cot = 0;
                 }
                 if (this.banco[j][i] == stepCurrent)
                 {
                     doc = true;
                     cot++;
                 }
                 else doc = false;
             }
             cot = 0;
         }
         if(win){
        	 return win;
         }
         //cheo
         // Each anti-diagonal holds the cells whose row plus column is n; it is walked column by
         // column, and cells off the board are skipped.
         int cheop = 0;
         for (int n = 0; n <= 30; n++)
         {
             cheop = 0;
             for (int j = 0; j < 16; j++)
             {
                 int i = n - j;
                 if (i < 0 || i > 15)
                     continue;
                 if (this.banco[i][j] == stepCurrent)
                 {
                     cheop++;
                     if(cheop > 4){
                    	 return true;
                     }
                 }
                 else cheop = 0;
             }
         }
         //cheo nguoc
         // Each diagonal holds the cells whose row minus column is d.
         int cheot = 0;
         for (int d = -15; d <= 15; d++)
         {
             cheot = 0;
             for (int j = 0; j < 16; j++)
             {
                 int i = d + j;
                 if (i < 0 || i > 15)
                     continue;
                 if (this.banco[i][j] == stepCurrent)
                 {
                     cheot++;
                     if(cheot > 4){
                    	 return true;
                     }
                 }
                 else cheot = 0;
             }
         }
         //het va ve false
         return win;
     }
     public void printBanCo() {
		for (int i = 0; i < 16; i++) {
			for (int j = 0; j < 16; j++) {
				System.out.print(this.banco[i][j]+"  " );
			}
			System.out.print("\n");

		}
	}
 }
