/*
 * Gives callers access to a UserAuthorizer through a single getter.
 */
package com.google.android.apps.youtube.core.async;

public interface AuthorizerProvider {
   UserAuthorizer getAuthorizer();
}
