package com.google.android.youtube.app.fragments;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import com.google.android.apps.youtube.core.async.AsyncCallback;
import com.google.android.youtube.app.adapter.ImageRenderer;

/**
 * Loads the account header thumbnail through the fragment's image fetcher.
 */
final class AccountThumbnailAdapter extends ImageRenderer {
  final AccountHeaderPresenter holder;
  final GuideFragment fragment;

  AccountThumbnailAdapter(AccountHeaderPresenter paramAccountHeaderPresenter, Context paramContext, View paramView, int paramInt, GuideFragment paramGuideFragment) {
    super(paramContext, paramView, paramInt);
    this.holder = paramAccountHeaderPresenter;
    this.fragment = paramGuideFragment;
  }

  @Override
  protected final void loadImage(Object paramObject, View paramView, AsyncCallback paramAsyncCallback) {
    // The object is the profile thumbnail Uri that AccountHeaderPresenter.updateViews passes to
    // render.
    Uri localUri = (Uri)paramObject;
    this.holder.fragment.imageFetcher.requestBitmap(localUri, paramAsyncCallback);
  }
}
