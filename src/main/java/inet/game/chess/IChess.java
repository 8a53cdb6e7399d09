package inet.game.chess;

/**
 * Marks the xiangqi board types.
 */
public interface IChess {
}
