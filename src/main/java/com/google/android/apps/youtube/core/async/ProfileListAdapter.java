/*
 * Backs the profile choice list, where each row is a CheckedTextView showing a profile's display
 * name. A placeholder thumbnail is drawn at once, and the real thumbnail is requested through the
 * thumbnail requester, with its result wrapped for the activity and handled by ThumbnailCallback.
 * Item ids are list positions, so a checked position maps straight back to an entry of the profile
 * list.
 */
package com.google.android.apps.youtube.core.async;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.google.android.apps.youtube.core.client.ThumbnailRequester;
import com.google.android.apps.youtube.core.model.UserProfile;
import com.google.android.apps.youtube.core.utils.Preconditions;
import com.google.android.youtube.R;

import java.util.List;

final class ProfileListAdapter extends BaseAdapter {

  private final Activity activity;

  final Resources resources;

  private final List profiles;

  private final ThumbnailRequester thumbnailRequester;

  public ProfileListAdapter(Activity activity, List profiles,
      ThumbnailRequester thumbnailRequester) {
    this.activity = Preconditions.checkNotNull(activity);
    resources = activity.getResources();
    this.profiles = Preconditions.checkNotNull(profiles);
    this.thumbnailRequester = thumbnailRequester;
    // Construction fails on lists with fewer than two profiles.
    Preconditions.checkState(profiles.size() > 1,
        "Must have at least two profiles.");
  }

  @Override
  public View getView(int position, View view, ViewGroup viewGroup) {
    // A row is inflated only when no recycled view is passed in. A recycled row still holds the
    // previous profile's thumbnail.
    if (view == null) {
      LayoutInflater inflater = activity.getLayoutInflater();
      view = inflater.inflate(R.layout.plus_delegate_list_item, null);
    }
    CheckedTextView checkedTextView = (CheckedTextView) view;

    // Save the profile so the click listener knows which was selected.
    UserProfile profile = (UserProfile) profiles.get(position);

    // Reset the thumbnail.
    Drawable currentThumbnail = checkedTextView.getCompoundDrawables()[0];
    // The old bitmap is detached from the view before it is recycled, so the view never draws a
    // recycled bitmap. A fresh placeholder replaces it below.
    if (currentThumbnail instanceof BitmapDrawable) {
      checkedTextView.setCompoundDrawables(null, null, null, null);
      ((BitmapDrawable) currentThumbnail).getBitmap().recycle();
    }

    // Set the text.
    checkedTextView.setTag(profile);
    checkedTextView.setText(profile.displayUsername);

    // Set the thumbnail placeholder.
    int thumbnailSize = resources
        .getDimensionPixelSize(R.dimen.plus_page_icon_size);
    // The placeholder is a square with plus_page_icon_size pixels per side, filled with the
    // thumbnail_placeholder color, and it stays until the requested thumbnail arrives.
    Bitmap bitmap = Bitmap.createBitmap(thumbnailSize, thumbnailSize,
        Bitmap.Config.ARGB_8888);
    bitmap.eraseColor(resources.getColor(R.color.thumbnail_placeholder));
    BitmapDrawable bitmapDrawable = new BitmapDrawable(resources, bitmap);
    checkedTextView.setCompoundDrawablesWithIntrinsicBounds(bitmapDrawable,
        null, null, null);

    // Request the actual thumbnail.
    thumbnailRequester.request(profile.thumbnailUri, ActivityCallbacks.wrap(
        activity, new ThumbnailCallback(this, checkedTextView, profile)));

    return view;
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public Object getItem(int position) {
    return profiles.get(position);
  }

  @Override
  public int getCount() {
    return profiles.size();
  }
}
