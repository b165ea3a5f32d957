package com.google.android.apps.youtube.core.model;

/**
 * A comment on a video, as listed in the comments section.
 */
public final class Comment {
}
