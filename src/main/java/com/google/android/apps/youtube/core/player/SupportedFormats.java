package com.google.android.apps.youtube.core.player;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * MIME types of the streams that every device plays.
 */
public final class SupportedFormats {

  public static final Set<String> DEFAULT =
      Collections.unmodifiableSet(new HashSet<String>(Arrays.asList("video/3gpp", "video/mp4")));

  private SupportedFormats() {
  }
}
