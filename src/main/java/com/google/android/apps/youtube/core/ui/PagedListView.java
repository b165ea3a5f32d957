package com.google.android.apps.youtube.core.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;

/**
 * A list with fixed header rows above the items and a footer shown while a page is loading.
 */
public class PagedListView extends ListView implements PagedView, AbsListView.OnScrollListener {

  private final FrameLayout footerFrame;
  private PagedView.Listener listener;

  public PagedListView(Context context, AttributeSet attrs) {
    super(context, attrs);
    footerFrame = new FrameLayout(context);
    addFooterView(footerFrame, null, false);
    setOnScrollListener(this);
  }

  public void addHeader(View header) {
    addHeaderView(header, null, false);
  }

  /**
   * Draws the divider view's look (its background, 1 dp high) between the rows.
   */
  public void setDivider(View divider) {
    setDivider(divider.getBackground());
    setDividerHeight(Math.max(1, (int) getResources().getDisplayMetrics().density));
  }

  public void setFooter(View footer) {
    footerFrame.removeAllViews();
    footerFrame.addView(footer);
  }

  /**
   * Selects the item at the position, counted without the headers.
   */
  public void setSelectedPosition(int position) {
    setSelection(position + getHeaderViewsCount());
  }

  @Override
  public void setListener(PagedView.Listener listener) {
    this.listener = listener;
  }

  @Override
  public void setLoading(boolean loading) {
    // A hidden footer leaves the frame, and so its row, with no height.
    for (int i = 0; i < footerFrame.getChildCount(); i++) {
      footerFrame.getChildAt(i).setVisibility(loading ? View.VISIBLE : View.GONE);
    }
  }

  @Override
  public void onScroll(AbsListView view, int firstVisible, int visibleCount, int totalCount) {
    if (listener != null) {
      listener.onScroll(this, firstVisible, visibleCount, totalCount);
    }
  }

  @Override
  public void onScrollStateChanged(AbsListView view, int scrollState) {
  }
}
