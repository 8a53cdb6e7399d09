/*
 * Keeps one process-wide, thread-shared map from table id to Table; lookup of an unknown id gives
 * null.
 */
package inet.game.buffer;

import inet.game.pdu.Table;

import java.math.BigDecimal;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The server's tables, by id.
 */
public class TableBuffer {

    private static final Map<BigDecimal, Table> tables = new ConcurrentHashMap<BigDecimal, Table>();

    public static Table lookup(BigDecimal tableId) {
        return tables.get(tableId);
    }

    /** Stores the table under its id, replacing the one stored before. */
    public static void update(Table table) {
        // The key comes from the table itself, so a table whose id is null cannot be stored in the
        // concurrent map.
        tables.put(table.getId(), table);
    }
}
