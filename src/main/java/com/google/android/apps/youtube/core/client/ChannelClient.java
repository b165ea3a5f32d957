package com.google.android.apps.youtube.core.client;

/**
 * The GData client as the channel rows use it: a channel's profile by its uri, for its avatar.
 */
public interface ChannelClient extends DataClient {
}
