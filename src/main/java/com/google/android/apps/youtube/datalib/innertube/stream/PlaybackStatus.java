/*
 * Turns a playback status proto into an integer code and answers questions about it, mapping
 * failing codes to a DirectorException. Code 0 means playable, and a proto with no code is treated
 * as code 1. The error message is read from the proto on first request and then cached.
 */
package com.google.android.apps.youtube.datalib.innertube.stream;

import com.google.android.apps.youtube.core.player.DirectorException;
import com.google.android.apps.youtube.core.utils.Preconditions;
import com.google.innertube.player.proto.messages.PlaybackStatusMessage;

public final class PlaybackStatus {

  private final PlaybackStatusMessage proto;

  private final int statusCode;
  private String errorMessage;

  public PlaybackStatus(PlaybackStatusMessage proto) {
    this.proto = Preconditions.checkNotNull(proto);
    if (proto.hasStatusCode()) {
      statusCode = proto.getStatusCode();
    } else {
      statusCode = 1;
    }
  }

  public String getErrorMessage() {
    if (errorMessage == null && proto.hasErrorMessage()) {
      errorMessage = proto.getErrorMessage();
    }
    return errorMessage;
  }

  /**
   * Returns null for code 0. Otherwise 1 maps to VIDEO_ERROR, 2 to UNPLAYABLE, 3 to 5 to
   * USER_CHECK_FAILED, and any other code, for example 7, to UNKNOWN. The exception gets false as
   * its second argument and carries the proto's error message, which may be null.
   */
  public DirectorException toException() {
    if (isOk()) {
      return null;
    }
    DirectorException.ErrorReason errorReason = DirectorException.ErrorReason.UNKNOWN;
    if (statusCode == 1) {
      errorReason = DirectorException.ErrorReason.VIDEO_ERROR;
    } else if (statusCode == 2) {
      errorReason = DirectorException.ErrorReason.UNPLAYABLE;
    } else if (isUserActionable()) {
      errorReason = DirectorException.ErrorReason.USER_CHECK_FAILED;
    }
    return new DirectorException(errorReason, false, getErrorMessage());
  }

  public boolean isOk() {
    return statusCode == 0;
  }

  public boolean isUserActionable() {
    return statusCode == 3
        || statusCode == 4
        || statusCode == 5;
  }

  public boolean isCheckRequired() {
    return statusCode == 3;
  }

  public boolean isPremiumRequired() {
    return statusCode == 4;
  }

  public boolean isRegionBlocked() {
    return statusCode == 5;
  }

  /**
   * Hash and equality use only the status code, so two statuses with different error messages
   * compare equal.
   */
  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    result = prime * result + statusCode;
    return result;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (other == null) return false;
    if (getClass() != other.getClass()) return false;

    PlaybackStatus that = (PlaybackStatus) other;
    if (this.proto == null && that.proto != null) {
      return false;
    }
    return this.statusCode == that.statusCode;
  }

}
