package com.google.android.apps.youtube.core.player;

/**
 * A reason why a video cannot be played.
 */
public final class DirectorException extends Exception {

  public enum ErrorReason {
    NO_STREAMS,
    UNKNOWN,
    REQUEST_FAILED,
    VIDEO_ERROR,
    UNPLAYABLE,
    USER_CHECK_FAILED,
    PLAYER_ERROR
  }

  public final ErrorReason reason;
  /** Whether trying the same video again may succeed. */
  public final boolean canRetry;

  public DirectorException(ErrorReason reason, boolean canRetry, String message) {
    super(message);
    this.reason = reason;
    this.canRetry = canRetry;
  }
}
