/*
 * Declares an empty class with no fields or methods of its own.
 */
package inet.game.caro.bean;

public class TestBanCo {
}
