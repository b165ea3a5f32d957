package com.google.android.youtube.app.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.apps.youtube.core.adapter.BaseListAdapter;
import com.google.android.apps.youtube.core.async.AsyncCallback;
import com.google.android.apps.youtube.core.async.HandlerCallback;
import com.google.android.apps.youtube.core.client.ClientListener;
import com.google.android.apps.youtube.core.client.WatchFeature;
import com.google.android.apps.youtube.core.model.Page;
import com.google.android.apps.youtube.core.model.Video;
import com.google.android.youtube.R;
import com.google.android.youtube.app.AppNavigator;

/**
 * Rows for media items (an artist, a video), each with the titles of the item's videos below it.
 * A tap on a row opens the item, a tap on one of its videos plays that video.
 */
public abstract class MediaItemAdapter extends BaseListAdapter {

  protected final Context context;
  protected final AppNavigator navigator;
  private final LayoutInflater inflater;
  private final Handler handler = new Handler(Looper.getMainLooper());

  protected MediaItemAdapter(Context context, AppNavigator navigator, ClientListener listener,
      AnchoredPopupMenu popupMenu, ImageLoaderHolder imageLoaderHolder) {
    this.context = context;
    this.navigator = navigator;
    this.inflater = LayoutInflater.from(context);
  }

  protected abstract void bindItem(MediaItemViewHolder viewHolder, Object item);

  /**
   * Asks for the item's videos; the callback gets a Page of them.
   */
  protected abstract void loadRelatedItems(Object item, AsyncCallback callback);

  protected abstract void onItemClicked(Object item);

  protected void playVideo(String videoId) {
    navigator.watchVideo(videoId, false, WatchFeature.RELATED);
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    View row = convertView;
    if (row == null) {
      row = inflater.inflate(R.layout.media_item, parent, false);
      row.setTag(new MediaItemViewHolder(row));
    }
    final MediaItemViewHolder holder = (MediaItemViewHolder) row.getTag();
    final Object item = getItem(position);
    holder.item = item;
    holder.videos.removeAllViews();
    final Object binding = new Object();
    holder.videos.setTag(binding);
    bindItem(holder, item);
    row.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onItemClicked(item);
      }
    });
    loadRelatedItems(item, HandlerCallback.create(handler, new AsyncCallback() {
      @Override
      public void onResult(Object request, Object response) {
        // The row may show another item, or this item bound again, by now.
        if (holder.videos.getTag() == binding) {
          for (Object entry : ((Page) response).entries) {
            // A video the batch could not find comes as null.
            if (entry != null) {
              addVideo(holder, (Video) entry);
            }
          }
        }
      }

      @Override
      public void onError(Object request, Exception exception) {
      }
    }));
    return row;
  }

  void addVideo(MediaItemViewHolder holder, final Video video) {
    TextView view = (TextView) inflater.inflate(R.layout.media_item_video, holder.videos, false);
    view.setText(video.title);
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        playVideo(video.id);
      }
    });
    holder.videos.addView(view);
  }
}
