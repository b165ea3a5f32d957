package com.google.android.apps.youtube.core.player;

import com.google.android.apps.youtube.core.model.StreamSelection;
import com.google.android.apps.youtube.datalib.innertube.stream.StreamInfo;

import java.util.List;
import java.util.Set;

/**
 * Picks the stream of a video to play or fetch, among those whose MIME type is in formats.
 */
public interface StreamSelector {

  StreamSelection selectStream(List<StreamInfo> streams, Set<String> formats)
      throws MissingStreamException;
}
