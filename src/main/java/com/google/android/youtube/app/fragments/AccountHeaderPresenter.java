/*
 * Builds the signed-in account header row of the guide and keeps it current. The constructor
 * inflates one view, wires its name, account and thumbnail parts, and starts a profile fetch right
 * away. The fetch result comes back through onResult and is stored in profile. Both onResult and
 * getViewAt redraw through updateViews, which reads the profile and the fragment's userAuth at
 * call time.
 */
package com.google.android.youtube.app.fragments;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.google.android.apps.youtube.core.async.ActivityCallbacks;
import com.google.android.apps.youtube.core.async.AsyncCallback;
import com.google.android.apps.youtube.core.model.UserProfile;
import com.google.android.youtube.R;
import com.google.android.youtube.app.adapter.ImageRenderer;
import com.google.android.youtube.app.adapter.ViewSource;
import com.google.android.youtube.app.ui.TextTransformation;

final class AccountHeaderPresenter implements AsyncCallback, ViewSource {
  final GuideFragment fragment;
  private final TextView accountView;
  private final ImageRenderer thumbnailAdapter;
  private UserProfile profile;
  /**
   * This is the last row index passed to getViewAt and it starts at 0. onResult has no index of
   * its own, so its thumbnail render uses this value.
   */
  private int position;
  private final TextView nameView;
  private final View view;

  @Override
  public final void onError(Object request, Exception error) {
  }

  @Override
  public final boolean isEmpty() {
    return false;
  }

  @Override
  public final void onResult(Object request, Object result) {
    this.profile = ((UserProfile)result);
    updateViews();
  }

  public AccountHeaderPresenter(GuideFragment fragment, Context context) {
    this.fragment = fragment;
    this.view = fragment.inflater.inflate(R.layout.guide_account_item, null);
    this.nameView = ((TextView)this.view.findViewById(R.id.username));
    this.nameView.setTransformationMethod(new TextTransformation(fragment.navigator));
    this.accountView = ((TextView)this.view.findViewById(R.id.account));
    this.thumbnailAdapter = new AccountThumbnailAdapter(this, context, this.view, R.id.thumbnail, fragment);
    loadProfile();
  }
  public final void loadProfile() {
    // No request is made without userAuth, and the header stays in the fallback branch of
    // updateViews.
    if (this.fragment.userAuth != null)
      this.fragment.client.fetchProfile(this.fragment.userAuth, ActivityCallbacks.wrap(this.fragment.navigator, this));
  }

  @Override
  public final View getViewAt(int position) {
    // The index is stored before updateViews so the thumbnail is rendered for this row.
    this.position = position;
    updateViews();
    return this.view;
  }
  private void updateViews() {
    // Both values are needed. For example, if userAuth has been cleared after a profile loaded,
    // the stale profile is ignored and the fallback branch runs.
    if ((this.profile != null) && (this.fragment.userAuth != null)) {
      this.nameView.setVisibility(View.VISIBLE);
      this.nameView.setText(this.profile.displayUsername);
      // With a delegate id set, the account line is hidden.
      if (this.fragment.userAuth.delegateId == null) {
        this.accountView.setVisibility(View.VISIBLE);
        this.accountView.setText(this.fragment.userAuth.account);
      } else {
        this.accountView.setVisibility(View.GONE);
      }
      this.thumbnailAdapter.render(this.position, this.profile.thumbnailUri);
    } else {
      // In the fallback branch the account line is always hidden, and the name line shows only if
      // the provider has an account name.
      String accountName = this.fragment.accountProvider.getAccountName();
      if (accountName != null) {
        this.nameView.setVisibility(View.VISIBLE);
        this.nameView.setText(accountName);
      } else {
        this.nameView.setVisibility(View.GONE);
      }
      this.accountView.setVisibility(View.GONE);
    }
  }
}
