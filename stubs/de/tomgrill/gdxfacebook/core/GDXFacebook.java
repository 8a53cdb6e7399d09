/*
 * Stand-in for the gdx-facebook sign-in library, which no registry serves. It signs in the
 * identity that the "facebook" preferences of this machine name (keys "id" and "name"); with no
 * such setting every sign-in answers through onError.
 */
package de.tomgrill.gdxfacebook.core;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.JsonValue;

public class GDXFacebook {
    private final GDXFacebookConfig config;
    private String signedIn;

    GDXFacebook(GDXFacebookConfig config) {
        this.config = config;
    }

    /**
     * Reads the id from this machine's "facebook" preferences and ignores mode and permissions,
     * unlike the library, which signs in through Facebook and asks for those permissions.
     */
    public void signIn(SignInMode mode, Array<String> permissions, GDXFacebookCallback<SignInResult> callback) {
        Preferences setting = Gdx.app.getPreferences("facebook");
        if (!setting.contains("id")) {
            callback.onError(new GDXFacebookError("No Facebook account is set for app " + config.APP_ID));
            return;
        }
        signedIn = setting.getString("id");
        callback.onSuccess(new SignInResult());
    }

    public void signOut() {
        signedIn = null;
    }

    public void deleteTokenData() {
        signedIn = null;
    }

    public void newGraphRequest(GDXFacebookGraphRequest request, GDXFacebookCallback<JsonResult> callback) {
        if (signedIn == null || !"me".equals(request.node)) {
            callback.onError(new GDXFacebookError("Not signed in, or unknown node " + request.node));
            return;
        }
        JsonValue me = new JsonValue(JsonValue.ValueType.object);
        me.addChild("id", new JsonValue(signedIn));
        me.addChild("name", new JsonValue(Gdx.app.getPreferences("facebook").getString("name", signedIn)));
        callback.onSuccess(new JsonResult(me));
    }
}
