package inet.game.bean;

/**
 * A JSON payload of the server; no member of it is read here.
 */
public class ChargeResponseBean {
}
