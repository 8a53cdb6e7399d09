/*
 * Shares one process-wide ConcurrentHashMap from table id to BanCo, which threads can read and
 * write without locking; lookup of an unknown id gives null, and a null id or board throws
 * NullPointerException.
 */
package inet.game.buffer;

import inet.game.chess.BanCo;

import java.math.BigDecimal;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The server's boards in play, by table id.
 */
public class BanCoBuffer {

    private static final Map<BigDecimal, BanCo> boards = new ConcurrentHashMap<BigDecimal, BanCo>();

    public static BanCo lookup(BigDecimal tableId) {
        return boards.get(tableId);
    }

    public static void put(BigDecimal tableId, BanCo banCo) {
        boards.put(tableId, banCo);
    }

    public static void remove(BigDecimal tableId) {
        boards.remove(tableId);
    }
}
