/*
 * Holds a board cell; its fields are package-private, so outside the package it can only be read.
 */
package inet.game.caro.bean;

/**
 * One cell of the board: x is the row, y the column.
 */
public class Point {
	int x;
	int y;

	public Point(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}
}
