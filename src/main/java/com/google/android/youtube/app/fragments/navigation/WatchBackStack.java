/*
 * Keeps the watches left behind as a stack on a linked list whose head is the top: push adds at
 * the head and pop removes from it. An entry keeps a playlist position only when its descriptor
 * has one, and is then a paginated item. In a Parcel the stack is the count and then, top first,
 * each entry's descriptor, director state and position, with -1 for a plain item. Reading appends
 * the entries in that order, so the top stays on top.
 */
package com.google.android.youtube.app.fragments.navigation;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.apps.youtube.core.player.Director;

import java.util.LinkedList;

/**
 * The watches the user left for newer ones, the latest on top.
 */
public final class WatchBackStack implements Parcelable {

  public static final Parcelable.Creator<WatchBackStack> CREATOR =
      new Parcelable.Creator<WatchBackStack>() {
        @Override
        public WatchBackStack createFromParcel(Parcel in) {
          WatchBackStack stack = new WatchBackStack();
          for (int i = in.readInt(); i > 0; i--) {
            WatchDescriptor descriptor = in.readParcelable(WatchDescriptor.class.getClassLoader());
            Director.DirectorState state =
                in.readParcelable(Director.DirectorState.class.getClassLoader());
            stack.items.add(item(descriptor, state, in.readInt()));
          }
          return stack;
        }

        @Override
        public WatchBackStack[] newArray(int size) {
          return new WatchBackStack[size];
        }
      };

  private final LinkedList<WatchBackStackItem> items = new LinkedList<WatchBackStackItem>();

  public boolean isEmpty() {
    return items.isEmpty();
  }

  /** A playlist watch keeps its position (not -1) in the playlist. */
  public void push(WatchDescriptor descriptor, Director.DirectorState state, int position) {
    // A descriptor without a playlist gets -1 whatever position is passed, e.g. push(d, s, 3)
    // stores a plain item.
    items.addFirst(item(descriptor, state,
        descriptor.getPlaylistPosition() != null ? position : -1));
  }

  public WatchBackStackItem pop() {
    // On an empty stack removeFirst throws NoSuchElementException, so check isEmpty first.
    return items.removeFirst();
  }

  public void popAll() {
    items.clear();
  }

  private static WatchBackStackItem item(WatchDescriptor descriptor, Director.DirectorState state,
      int position) {
    // 0 is the first playlist video, so only a negative position gives a plain item.
    return position < 0 ? new WatchBackStackItem(descriptor, state)
        : new WatchBackStackPaginatedItem(descriptor, state, position);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    out.writeInt(items.size());
    for (WatchBackStackItem item : items) {
      out.writeParcelable(item.descriptor, flags);
      out.writeParcelable(item.directorState, flags);
      out.writeInt(item instanceof WatchBackStackPaginatedItem
          ? ((WatchBackStackPaginatedItem) item).playlistPosition : -1);
    }
  }
}
