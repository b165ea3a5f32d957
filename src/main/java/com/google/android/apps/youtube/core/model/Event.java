package com.google.android.apps.youtube.core.model;

/**
 * One entry of an activity feed: who did what (subject and action) to which video. Events of the
 * same group (e.g. several uploads at once) share a group id.
 */
public final class Event {

  public enum Action {
    BULLETIN_POSTED,
    FRIEND_ADDED,
    VIDEO_LIKED,
    VIDEO_SHARED,
    VIDEO_FAVORITED,
    VIDEO_COMMENTED,
    VIDEO_UPLOADED,
    VIDEO_ADDED_TO_PLAYLIST,
    USER_SUBSCRIPTION_ADDED,
    VIDEO_RECOMMENDED
  }

  public final String subject;
  public final Action action;
  public final Video targetVideo;
  public final String groupId;

  public Event(String subject, Action action, Video targetVideo, String groupId) {
    this.subject = subject;
    this.action = action;
    this.targetVideo = targetVideo;
    this.groupId = groupId;
  }

  public boolean targetIsVideo() {
    return targetVideo != null;
  }
}
