package com.google.android.apps.youtube.core.async.iterator;

import com.google.android.apps.youtube.core.async.AsyncCallback;
import com.google.android.apps.youtube.core.player.VideoSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Walks a list of videos, in order or shuffled, fetching each when asked. The position is the
 * index of the current video in the list.
 */
public abstract class VideoIterator {

  /** Where the iterated videos are played from. */
  public final VideoSource source;
  private int position;
  /** The positions in shuffled order, starting with the one that was current; null if in order. */
  private List<Integer> order;

  protected VideoIterator(VideoSource source, int position) {
    this.source = source;
    this.position = Math.max(position, 0);
  }

  /** The number of videos, as far as it is known. */
  protected abstract int size();

  /** Fetches the video at position; the callback's result is the Video. */
  protected abstract void fetch(int position, AsyncCallback callback);

  public final void getVideo(AsyncCallback callback) {
    fetch(position, callback);
  }

  public final int getCurrentPosition() {
    return position;
  }

  public final boolean hasNext() {
    return order != null ? order.indexOf(position) < order.size() - 1 : position < size() - 1;
  }

  public final boolean hasPrevious() {
    return order != null ? order.indexOf(position) > 0 : position > 0;
  }

  public final void next() {
    position = order != null ? order.get(order.indexOf(position) + 1) : position + 1;
  }

  public final void previous() {
    position = order != null ? order.get(order.indexOf(position) - 1) : position - 1;
  }

  /** Shuffling plays the other videos in a random order after the current one. */
  public final void setShuffle(boolean shuffle) {
    order = null;
    if (shuffle) {
      order = new ArrayList<Integer>();
      for (int i = 0; i < size(); i++) {
        if (i != position) {
          order.add(i);
        }
      }
      Collections.shuffle(order);
      order.add(0, position);
    }
  }
}
