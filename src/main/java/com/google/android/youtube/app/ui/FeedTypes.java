/*
 * Declares package-visible ViewType constants, each built from a distinct label, that adapters can
 * use to tag row kinds such as headings, related videos, playlists, comments and artist entries.
 */
package com.google.android.youtube.app.ui;

import com.google.android.apps.youtube.core.adapter.ViewType;

public final class FeedTypes
{
    static final ViewType HEADING = new ViewType("Heading");
    static final ViewType RELATED_VIDEO = new ViewType("RelatedVideo");
    static final ViewType RELATED_VIDEO_LIST = new ViewType("RelatedVideoList");
    static final ViewType PLAYLIST_VIDEO = new ViewType("PlaylistVideo");
    static final ViewType PLAYLIST_LIST = new ViewType("PlaylistList");
    static final ViewType COMMENT = new ViewType("Comment");
    static final ViewType ARTIST_TRACK_LIST = new ViewType("ArtistTrackList");
    static final ViewType RELATED_ARTIST = new ViewType("RelatedArtist");
}
