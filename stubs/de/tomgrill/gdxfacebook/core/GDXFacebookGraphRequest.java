/*
 * Stand-in for the gdx-facebook sign-in library, which no registry serves. It signs in the
 * identity that the "facebook" preferences of this machine name (keys "id" and "name"); with no
 * such setting every sign-in answers through onError.
 */
package de.tomgrill.gdxfacebook.core;

/** A graph request for one node; only "me" is answered. */
public class GDXFacebookGraphRequest {
    String node;

    public GDXFacebookGraphRequest setNode(String node) {
        this.node = node;
        return this;
    }

    /**
     * Attaches no token in this stub, unlike the library, which adds the current access token.
     */
    public GDXFacebookGraphRequest useCurrentAccessToken() {
        return this;
    }
}
