package com.google.android.apps.youtube.core.async;

import org.apache.http.client.HttpResponseException;

/**
 * An error answer of the GData API: its status, and the body that names the errors
 * ({@code <errors><error><code>...</code></error></errors>}).
 */
public final class GDataResponseException extends HttpResponseException {

  private final String body;

  public GDataResponseException(int statusCode, String reason, String body) {
    super(statusCode, reason);
    this.body = body;
  }

  /** The reason phrase, as the platform's HttpResponseException gives it (e.g. "Not Found"). */
  @Override
  public String getMessage() {
    return getReasonPhrase();
  }

  /** Whether the account has no channel yet and must sign up for one first. */
  public boolean containsYouTubeSignupRequiredError() {
    return body != null && body.contains("<code>youtube_signup_required</code>");
  }
}
