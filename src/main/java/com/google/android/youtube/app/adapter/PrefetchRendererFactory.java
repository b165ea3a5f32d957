/*
 * Builds a renderer for each video row view that asks the prefetch manager for the item's transfer
 * status and sets the row's status text from it. The status view is looked up once per renderer.
 * Each render call shows the text for a completed, pending or running transfer and hides it
 * otherwise.
 */
package com.google.android.youtube.app.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.a.b.au;
import com.google.android.apps.youtube.core.model.Video;
import com.google.android.apps.youtube.core.transfer.Transfer;
import com.google.android.apps.youtube.core.utils.Preconditions;
import com.google.android.youtube.R;
import com.google.android.youtube.app.prefetch.PrefetchManager;

/**
 * Says on a video row whether the video is saved for offline watching, or being saved.
 */
public final class PrefetchRendererFactory extends RendererFactoryBase {

  final PrefetchManager prefetchManager;

  public PrefetchRendererFactory(PrefetchManager prefetchManager) {
    this.prefetchManager = Preconditions.checkNotNull(prefetchManager);
  }

  @Override
  public ItemRenderer createRenderer(View view, ViewGroup parent) {
    final TextView statusView = (TextView) view.findViewById(R.id.prefetch_status);
    return new ItemRenderer() {
      @Override
      public View render(int position, Object item) {
        // Video rows and activity card headers both show it.
        String videoId = item instanceof Video ? ((Video) item).id : ((au) item).h();
        Transfer.Status status = prefetchManager.getStatus(videoId);
        if (status == Transfer.Status.COMPLETED) {
          statusView.setText(R.string.prefetch_status_completed);
          statusView.setVisibility(View.VISIBLE);
        } else if (status == Transfer.Status.PENDING || status == Transfer.Status.RUNNING) {
          statusView.setText(R.string.prefetch_status_pending);
          statusView.setVisibility(View.VISIBLE);
        } else {
          // Every other status, null included, hides the text, and GONE also frees its space in
          // the row.
          statusView.setVisibility(View.GONE);
        }
        return statusView;
      }
    };
  }
}
