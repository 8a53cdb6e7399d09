/*
 * Stand-in for the gdx-facebook sign-in library, which no registry serves. It signs in the
 * identity that the "facebook" preferences of this machine name (keys "id" and "name"); with no
 * such setting every sign-in answers through onError.
 */
package de.tomgrill.gdxfacebook.core;

public class GDXFacebookConfig {
    public String APP_ID;
}
