/*
 * Models the 32 pieces of a two-team board game, two kings plus four each of sy, voi, xe, phao and
 * ma and ten tot, each constant being a kind name followed by a single digit index. getTexture
 * derives an asset name from the constant name and getTeam, getTeam splits the constants evenly 16
 * to 16 between Team.red and Team.blue, and getValue assigns a fixed score per constant.
 */
package inet.game.chess;

public enum QuanCo {
    vua0, vua1,
    sy0, sy1, sy2, sy3,
    voi0, voi1, voi2, voi3,
    xe0, xe1, xe2, xe3,
    phao0, phao1, phao2, phao3,
    ma0, ma1, ma2, ma3,
    tot0, tot1, tot2, tot3, tot4, tot5, tot6, tot7, tot8, tot9;

    // Texture name is the piece name without digits, followed by "_" and the team
    public String getTexture() {
        String string = toString();

        // Removing the digits 0 to 9 one at a time is enough because every constant ends in
        // exactly one digit.
        for (int i = 0; i < 10; i++) {
            string = string.replace(i + "", "");
        }

        string = string + "_" + getTeam();

        return string;
    }

    /**
     * Red holds vua0, the first two of each of sy, voi, xe, phao and ma, and tot0 to tot4; every
     * other constant falls to blue.
     */
    public Team getTeam() {
        switch (this) {
            case vua0:
            case sy0:
            case sy1:
            case voi0:
            case voi1:
            case xe0:
            case xe1:
            case phao0:
            case phao1:
            case ma0:
            case ma1:
            case tot0:
            case tot1:
            case tot2:
            case tot3:
            case tot4:
                return Team.red;
            default:
                return Team.blue;
        }
    }

    /**
     * Values depend on the index, not only the kind, so pieces of one kind can score differently,
     * for example ma0 and ma1 give 10000 but ma2 and ma3 give 200.
     */
    public int getValue() {
        switch (this) {
            case xe0:
            case xe1:
            case xe2:
            case xe3:
                return 100;
            case voi0:
            case voi1:
            case voi2:
            case voi3:
                return 100;
            case ma0:
            case ma1:
                return 10000;
            case sy0:
            case sy1:
                return 200;
            case sy2:
            case sy3:
                return 1000;
            case phao0:
            case phao1:
            case phao2:
            case phao3:
                return 200;
            case tot0:
            case tot1:
                return 1000;
            case tot2:
            case tot3:
            case tot4:
            case tot5:
                return 700;
            case tot6:
            case tot7:
            case tot8:
            case tot9:
                return 600;
            case ma2:
            case ma3:
                return 200;
            case vua0:
            case vua1:
                return 100;
        }
        // Every constant has a case above, so no current constant reaches this return; it exists
        // because the compiler requires a return after the switch.
        return 0;
    }
}
