/*
 * Authorization callback that loads the user's uploads, but only while the fragment is resumed.
 * The credentials are saved on the fragment on every success, so they are kept even when the load
 * is skipped.
 */
package com.google.android.youtube.app.fragments;

import com.google.android.apps.youtube.core.async.GDataRequest;
import com.google.android.apps.youtube.core.async.UserAuthCallback;
import com.google.android.apps.youtube.core.model.UserAuth;

final class UploadsAuthCallback extends UserAuthCallback {
  final MyUploadsFragment fragment;

  private UploadsAuthCallback(MyUploadsFragment fragment) {
    this.fragment = fragment;
  }

  UploadsAuthCallback(MyUploadsFragment fragment, byte unused) {
    this(fragment);
  }

  @Override
  protected void handleCancel() {
  }

  @Override
  protected void handleError(String errMessage, Exception e) {
    // Errors that arrive while the fragment is not resumed are dropped silently.
    if (fragment.resumed)
      fragment.notifier.showError(e);
  }

  @Override
  protected void handleSuccess(UserAuth userAuth) {
    fragment.userAuth = userAuth;
    if (this.fragment.resumed) {
      GDataRequest uploadsRequest = fragment.gdataClient.getRequestFactory().uploads(userAuth);
      fragment.uploadManager.load(new GDataRequest[] { uploadsRequest });
    }
  }
}
