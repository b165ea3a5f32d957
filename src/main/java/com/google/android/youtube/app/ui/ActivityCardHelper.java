package com.google.android.youtube.app.ui;

import com.google.a.b.c;
import com.google.android.apps.youtube.core.Analytics;
import com.google.android.apps.youtube.core.utils.Preconditions;

/**
 * Records each promoted video card the home feed shows, and each tap on one (the masthead).
 */
public final class ActivityCardHelper {

  private final Analytics analytics;

  public ActivityCardHelper(Analytics analytics) {
    this.analytics = Preconditions.checkNotNull(analytics);
  }

  public void bindActivity(c activity) {
    analytics.trackEvent("PromotedVideoImpression", activity.d().i().j());
  }

  public void trackClick(c activity) {
    analytics.trackEvent("PromotedVideoClick", activity.d().i().j());
  }
}
