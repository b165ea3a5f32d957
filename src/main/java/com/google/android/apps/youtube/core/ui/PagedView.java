package com.google.android.apps.youtube.core.ui;

import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * A scrolling list that a {@link PagedController} fills page by page.
 */
public interface PagedView {

  /**
   * Hears where the list is scrolled, so the next page can be requested near the end.
   */
  interface Listener {
    void onScroll(PagedView pagedView, int firstVisible, int visibleCount, int totalCount);
  }

  void setAdapter(ListAdapter adapter);

  void setOnItemClickListener(AdapterView.OnItemClickListener listener);

  void setListener(Listener listener);

  /**
   * Shows or hides the footer that says another page is loading.
   */
  void setLoading(boolean loading);
}
