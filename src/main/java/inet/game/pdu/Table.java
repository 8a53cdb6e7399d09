/*
 * Holds one game table's state on the server. The id, owner and stake are fixed at construction,
 * while the players, the first side, the playing flag and the last mover change during play. It is
 * a plain holder with no checks. UserPoint compares tables by identity, so sessions share a table
 * only when they hold the same Table object.
 */
package inet.game.pdu;

import inet.game.chess.Team;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * A game table as the server keeps it: its owner and players, the stake in gold, the side that
 * moves first, whether a game is on, and who moved last.
 */
public class Table {

    private BigDecimal id;
    private BigDecimal ownerId;
    /**
     * getPlayersList returns this list itself, so callers add and remove players directly on it.
     */
    private List<User> playersList = new ArrayList<User>();
    private int gold;
    /**
     * Red moves first unless setTeamFirst changes it.
     */
    private Team teamFirst = Team.red;
    private boolean playing;
    private User lastMoveUser;

    public Table(BigDecimal id, BigDecimal ownerId, int gold) {
        this.id = id;
        this.ownerId = ownerId;
        this.gold = gold;
    }

    public BigDecimal getId() {
        return id;
    }

    public BigDecimal getOwnerId() {
        return ownerId;
    }

    public List<User> getPlayersList() {
        return playersList;
    }

    public int getGold() {
        return gold;
    }

    public Team getTeamFirst() {
        return teamFirst;
    }

    public void setTeamFirst(Team teamFirst) {
        this.teamFirst = teamFirst;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public User getLastMoveUser() {
        return lastMoveUser;
    }

    public void setLastMoveUser(User lastMoveUser) {
        this.lastMoveUser = lastMoveUser;
    }
}
