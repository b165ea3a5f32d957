package com.google.android.apps.youtube.core.async;

/**
 * A request for account authorization, handed to an {@link IntentFactory} to build the intent
 * that asks the user.
 */
public final class AuthRequest {
}
