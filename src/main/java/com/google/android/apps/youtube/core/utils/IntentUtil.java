package com.google.android.apps.youtube.core.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Builds links from string resources and starts the intents that open them.
 */
public final class IntentUtil {

  /** Request code of the video picker that starts an upload. */
  public static final int PICK_UPLOAD_REQUEST = 1;

  private IntentUtil() {
  }

  /**
   * Lets the user pick a video to upload; the pick comes back to the activity's onActivityResult.
   */
  public static void startUpload(Activity activity) {
    Intent intent = new Intent(Intent.ACTION_PICK);
    intent.setType("video/*");
    activity.startActivityForResult(intent, PICK_UPLOAD_REQUEST);
  }

  /**
   * The url resource formatted with the arguments, each url-encoded.
   */
  public static String formatUrl(Context context, int urlId, Object... args) {
    Object[] encoded = new Object[args.length];
    for (int i = 0; i < args.length; i++) {
      encoded[i] = Uri.encode(String.valueOf(args[i]));
    }
    return context.getString(urlId, encoded);
  }

  public static String formatPackageUrl(Context context, String packageName, int urlId) {
    return formatUrl(context, urlId, packageName);
  }

  public static void viewUri(Context context, Uri uri) {
    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
    if (!(context instanceof Activity)) {
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    context.startActivity(intent);
  }
}
