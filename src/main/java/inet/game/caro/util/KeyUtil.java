package inet.game.caro.util;

/**
 * Each request code 300x pairs with response 400x with the same last digit, e.g. 3001 and 4001 for
 * the top user list. Status and state values overlap (ready and started are both 1), so a value
 * only has meaning together with its field.
 */
public class KeyUtil {
    
	public static final int CARO_ID = 4;

	/** Lấy về danh sách top người chơi dựa vào doanh thu, level, ...*/
	public static final int COMMAND_GET_TOP_USER_REQ = 3001;
	
	/** Trả về danh sách người chơi có level tương đương*/
	public static final int COMMAND_GET_SAME_LEVEL_USER_REQ = 3002;
	
	/** Danh sách quân cờ của 2 đội */
	public static final int COMMAND_GAME_MOVE_REQ = 3003;
	
	/** Out ra khỏi trận đấu */
	public static final int COMMAND_TABLE_OUT_REQ = 3004;
	
	
	/** Danh sách người chơi có rank cao nhất */
	public static final int COMMAND_GET_TOP_USER_RES = 4001;
	
	/** Danh sách người chơi có level tương đương */
	public static final int COMMAND_GET_SAME_LEVEL_USER_RES = 4002;
	
	/** Danh sách quân cờ của 2 đội */
	public static final int COMMAND_GAME_MOVE_RES = 4003;
	
	/** Out ra khỏi trận đấu */
	public static final int COMMAND_TABLE_OUT_RES = 4004;
	
	/** Vi&#7879c k&#7871t th&#250;c tr&#242 ch&#417;i. */
	public static final int COMMAND_GAME_OVER_RES = 5004;
	
	/**
	 * Lies outside the request and response ranges, so it pairs with no other code.
	 */
	public static final int COMMAND_GAME_STATE = 8001;
	
	/** Trạng thái người chơi đã sẵn sàng bàn cờ */
	public static final int STATUS_READY = 1;

        /** Trạng thái người chơi chưa s&#7861;n s&#224;ng b&#224;n c&#7901; */
        public static final int STATUS_NOT_READY = 0;
	
        /** Trạng thái game đã bắt đầu */
        public static final int STATUS_STARTED = 1;

        /** Trạng thái game chưa bắt đầu */
        public static final int STATUS_NOT_STARTED = 0;

        /**
         * Khi b&#225;n c&#7901; auto move v&#224; c&#249;ng thua lu&#244;n t&#212;
         * -1 : thu a loi
         */        
        public static final int STATE_LOSE = -1;
                
        /**
         * Khi b&#225;n c&#7901; auto move v&#224; c&#249;ng hoa thi t&#212; 0 : hoa co
         */        
        public static final int STATE_DRAW = 0;
                
        /** 
         * Khi b&#225;n c&#7901; auto move v&#224; c&#249;ng thang lu&#244;n t&#212;
         * 1 : thang co 
         */          
        public static final int STATE_WIN = 1;
                
        /**
         * P tuong co
         */        
        public static final int STATE_QUIT = -2;
                        
        /** M&#7895;i l&#7847;n s&#7869; &#273;z&#7851;i 30s */
        public static final int RANDOM_USER_TIME_OUT = 30;

}
