/*
 * Stand-in for the gdx-facebook sign-in library, which no registry serves. It signs in the
 * identity that the "facebook" preferences of this machine name (keys "id" and "name"); with no
 * such setting every sign-in answers through onError.
 */
package de.tomgrill.gdxfacebook.core;

import com.badlogic.gdx.utils.JsonValue;

public class JsonResult {
    private final JsonValue jsonValue;

    JsonResult(JsonValue jsonValue) {
        this.jsonValue = jsonValue;
    }

    public JsonValue getJsonValue() {
        return jsonValue;
    }
}
