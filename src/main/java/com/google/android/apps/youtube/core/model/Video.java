package com.google.android.apps.youtube.core.model;

import android.net.Uri;

import com.google.android.youtube.R;

import java.util.Date;
import java.util.Set;

/**
 * A video's metadata: who uploaded it and when, its counts and state, its thumbnails, the uris of
 * its related feeds and the streams it can be played from. Duration is in seconds.
 */
public final class Video {

  /** Whether a video can be played, and if not, the text that explains why. */
  public enum State {
    PLAYABLE(R.string.video_status_unavailable),
    PROCESSING(R.string.video_status_processing),
    DELETED(R.string.video_status_deleted),
    REJECTED(R.string.video_status_rejected),
    FAILED(R.string.video_status_failed),
    RESTRICTED(R.string.video_status_restricted);

    public final int explanationId;

    State(int explanationId) {
      this.explanationId = explanationId;
    }
  }

  /** Who may see a video; listed in the order the privacy picker shows them. */
  public enum Privacy {
    PUBLIC(R.string.privacy_public),
    UNLISTED(R.string.privacy_unlisted),
    PRIVATE(R.string.privacy_private);

    public final int nameId;

    Privacy(int nameId) {
      this.nameId = nameId;
    }
  }

  public final String id;
  public final String title;
  public final String description;
  /** The uploader's username. */
  public final String owner;
  public final String ownerDisplayName;
  public final Uri ownerUri;
  public final Date uploadedDate;
  public final int duration;
  public final long viewCount;
  public final long likesCount;
  public final long dislikesCount;
  public final State state;
  public final Privacy privacy;
  public final boolean is3d;
  private final boolean live;
  public final Uri defaultThumbnailUri;
  public final Uri mqThumbnailUri;
  public final Uri hqThumbnailUri;
  public final Uri sdThumbnailUri;
  public final Uri editUri;
  public final Uri relatedUri;
  public final Uri commentsUri;
  public final Set<Stream> streams;

  public Video(String id, String title, String description, String owner,
      String ownerDisplayName, Uri ownerUri, Date uploadedDate, int duration, long viewCount,
      long likesCount, long dislikesCount, State state, Privacy privacy, boolean is3d,
      boolean live, Uri defaultThumbnailUri, Uri mqThumbnailUri, Uri hqThumbnailUri,
      Uri sdThumbnailUri, Uri editUri, Uri relatedUri, Uri commentsUri, Set<Stream> streams) {
    this.id = id;
    this.title = title;
    this.description = description;
    this.owner = owner;
    this.ownerDisplayName = ownerDisplayName;
    this.ownerUri = ownerUri;
    this.uploadedDate = uploadedDate;
    this.duration = duration;
    this.viewCount = viewCount;
    this.likesCount = likesCount;
    this.dislikesCount = dislikesCount;
    this.state = state;
    this.privacy = privacy;
    this.is3d = is3d;
    this.live = live;
    this.defaultThumbnailUri = defaultThumbnailUri;
    this.mqThumbnailUri = mqThumbnailUri;
    this.hqThumbnailUri = hqThumbnailUri;
    this.sdThumbnailUri = sdThumbnailUri;
    this.editUri = editUri;
    this.relatedUri = relatedUri;
    this.commentsUri = commentsUri;
    this.streams = streams;
  }

  /** A live broadcast; it may be watched while still in the PROCESSING state. */
  public boolean isLive() {
    return live;
  }

  /** The same video, whichever answer it came in. */
  @Override
  public boolean equals(Object other) {
    return other instanceof Video && ((Video) other).id.equals(id);
  }

  @Override
  public int hashCode() {
    return id.hashCode();
  }
}
