/*
 * Two constants, red and blue, in that order, so red.ordinal() is 0.
 */
package inet.game.chess;

/**
 * The two sides of a xiangqi board; red moves first.
 */
public enum Team {
    red, blue
}
