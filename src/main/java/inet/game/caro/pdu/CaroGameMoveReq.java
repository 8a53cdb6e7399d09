/*
 * Defines a Message subtype whose parse step ignores its input and whose text form is null.
 */
package inet.game.caro.pdu;

import inet.game.pdu.Message;

public class CaroGameMoveReq extends Message {

    @Override
    public void parseInfo(String strInfo) {

    }

    @Override
    public String toInfo() {
        return null;
    }

}
