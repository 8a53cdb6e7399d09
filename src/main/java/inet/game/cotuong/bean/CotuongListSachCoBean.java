package inet.game.cotuong.bean;

/**
 * A JSON payload of the server; no member of it is read here.
 */
public class CotuongListSachCoBean {
}
