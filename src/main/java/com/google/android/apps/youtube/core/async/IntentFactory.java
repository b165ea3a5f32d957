package com.google.android.apps.youtube.core.async;

import android.content.Context;
import android.content.Intent;

/**
 * Provides creation of {@link Intent} instances.
 */
public interface IntentFactory {

  /**
   * Creates an {@link Intent} based on this factory, a {@link Context} such as
   * {@code Activity} or {@code Service}, and an {@link AuthRequest}.
   */
  Intent createIntent(Context context, AuthRequest request);

}
