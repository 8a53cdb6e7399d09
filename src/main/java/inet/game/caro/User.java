/*
 * Holds a caro player's avatar, user name and level as text, set by the constructor and read
 * through the getters or the public fields.
 */
package inet.game.caro;

/**
 * A player as the caro screens show it: avatar image, name and level name.
 */
public class User {
    public String avatar;
    public String userName;
    public String level;

    public User(String avatar, String userName, String level) {
        this.avatar = avatar;
        this.userName = userName;
        this.level = level;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getUserName() {
        return userName;
    }

    public String getLevel() {
        return level;
    }
}
