package com.google.android.youtube.app.player;

import com.google.android.apps.youtube.core.player.SupportedFormats;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * The app's stream formats beyond the default ones.
 */
public final class AppSupportedFormats {

  /** The default MIME types and WebM. */
  public static final Set<String> EXTENDED;

  static {
    Set<String> formats = new HashSet<String>(SupportedFormats.DEFAULT);
    formats.add("video/webm");
    EXTENDED = Collections.unmodifiableSet(formats);
  }

  private AppSupportedFormats() {
  }
}
