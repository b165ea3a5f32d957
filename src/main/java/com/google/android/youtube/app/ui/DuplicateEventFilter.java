package com.google.android.youtube.app.ui;

import com.google.android.apps.youtube.core.model.Event;
import com.google.android.apps.youtube.core.utils.Filter;

import java.util.HashSet;
import java.util.Set;

/**
 * A filter which keeps track of all events which have already been filtered
 * through it and rejects events which have already been seen (by group id or
 * video id).
 */
public final class DuplicateEventFilter implements Filter {

  private final PlayableVideoFilter videoFilter;
  private final Set seenGroupIds;
  private final Set seenVideoIds;

  public DuplicateEventFilter() {
    this.videoFilter = new PlayableVideoFilter();

    this.seenGroupIds = new HashSet();
    this.seenVideoIds = new HashSet();
  }

  @Override
  public boolean accept(Object obj) {
    Event event = (Event) obj;
    // Only events with an action and a video target are considered; everything else is rejected.
    if (event.action != null && event.targetIsVideo()) {
      if (videoFilter.accept(event.targetVideo)) {
        // A null group id never counts as seen, so such events are judged by video id alone.
        if ((event.groupId == null || !seenGroupIds.contains(event.groupId))
            && !seenVideoIds.contains(event.targetVideo.id)) {
          // Ids are recorded only on acceptance, so rejected events never block later ones.
          seenGroupIds.add(event.groupId);
          seenVideoIds.add(event.targetVideo.id);

          return true;
        }
      }
    }

    return false;
  }

  /**
   * Forgets all seen ids, so earlier events are accepted again.
   */
  public void clear() {
    seenGroupIds.clear();
    seenVideoIds.clear();
  }
}
