/*
 * Stand-in for the gdx-facebook sign-in library, which no registry serves. It signs in the
 * identity that the "facebook" preferences of this machine name (keys "id" and "name"); with no
 * such setting every sign-in answers through onError.
 */
package de.tomgrill.gdxfacebook.core;

public interface GDXFacebookCallback<T> {
    void onSuccess(T result);

    void onError(GDXFacebookError error);

    void onFail(Throwable t);

    void onCancel();
}
