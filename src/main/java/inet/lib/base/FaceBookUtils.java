/*
 * Holds one static GDXFacebook instance; init must run first, since login and logout dereference
 * facebook and fail while it is null.
 */
package inet.lib.base;

import com.badlogic.gdx.utils.Array;

import de.tomgrill.gdxfacebook.core.GDXFacebook;
import de.tomgrill.gdxfacebook.core.GDXFacebookCallback;
import de.tomgrill.gdxfacebook.core.GDXFacebookConfig;
import de.tomgrill.gdxfacebook.core.GDXFacebookSystem;
import de.tomgrill.gdxfacebook.core.SignInMode;
import de.tomgrill.gdxfacebook.core.SignInResult;

public class FaceBookUtils {
    public static GDXFacebookConfig config;
    public static GDXFacebook facebook;

    public static void init() {
        config = new GDXFacebookConfig();
        config.APP_ID = "YOUR_FACEBOOK_APP_ID";
        facebook = GDXFacebookSystem.install(config);
    }

    /**
     * Signs out and deletes the stored token data first, so every login starts a new read sign-in
     * with an empty permission list and reports to callBack.
     */
    public static void login(GDXFacebookCallback<SignInResult> callBack) {
        FaceBookUtils.logout();
        Array<String> permissionsRead = new Array<String>();
        FaceBookUtils.facebook.signIn(SignInMode.READ, permissionsRead, callBack);

    }

    public static void logout() {
        FaceBookUtils.facebook.signOut();
        FaceBookUtils.facebook.deleteTokenData();
    }
}
