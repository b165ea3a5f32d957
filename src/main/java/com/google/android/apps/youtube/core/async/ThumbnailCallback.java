/*
 * Applies one profile row's thumbnail once it arrives. The view's tag names the profile the row
 * currently shows, and a stale result is dropped.
 */
package com.google.android.apps.youtube.core.async;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.CheckedTextView;

import com.google.android.apps.youtube.core.L;
import com.google.android.apps.youtube.core.model.UserProfile;
import com.google.android.youtube.R;

/**
 * Puts a fetched profile thumbnail into its row, scaled to the icon size, unless the row was
 * rebound to another profile meanwhile.
 */
final class ThumbnailCallback implements AsyncCallback {

  final ProfileListAdapter adapter;
  private final CheckedTextView view;
  private final UserProfile profile;

  ThumbnailCallback(ProfileListAdapter adapter, CheckedTextView view, UserProfile profile) {
    this.adapter = adapter;
    this.view = view;
    this.profile = profile;
  }

  @Override
  public void onResult(Object request, Object result) {
    // Identity comparison: a row recycled for another profile since the request ignores this
    // result.
    if (view.getTag() != profile) {
      return;
    }
    int size = adapter.resources.getDimensionPixelSize(R.dimen.plus_page_icon_size);
    // The result must be a Bitmap. It is scaled to a square with filtering, for example an icon
    // size of 48 px gives 48 by 48 whatever the source shape.
    Bitmap bitmap = Bitmap.createScaledBitmap((Bitmap) result, size, size, true);
    view.setCompoundDrawablesWithIntrinsicBounds(
        new BitmapDrawable(adapter.resources, bitmap), null, null, null);
  }

  @Override
  public void onError(Object request, Exception error) {
    // Failures are only logged; the row keeps the drawable it had.
    L.warn("Failed to load thumbnail " + request, error);
  }
}
