/*
 * Matches videos whose edit URI equals that of the video held by the owning removal request. Null
 * items and items without an edit URI never match.
 */
package com.google.android.youtube.app.fragments;

import com.google.android.apps.youtube.core.model.Video;
import com.google.android.apps.youtube.core.utils.Filter;

final class VideoEntryFilter implements Filter {
  final RemoveFromPlaylistRequest owner;

  VideoEntryFilter(RemoveFromPlaylistRequest owner) {
    this.owner = owner;
  }

  @Override
  public boolean accept(Object item) {
    Video video = (Video) item;
    return (video != null) && (video.editUri != null) && (video.editUri.equals(this.owner.video.editUri));
  }
}
