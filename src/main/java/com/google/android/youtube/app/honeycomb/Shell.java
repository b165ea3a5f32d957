package com.google.android.youtube.app.honeycomb;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.youtube.app.WatchWhileActivity;

/**
 * Entry points that lead into the app's screens.
 */
public final class Shell {

  private Shell() {
  }

  /**
   * Goes to the app's home screen, dropping the screens above it.
   */
  public static class HomeActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      startActivity(new Intent(this, WatchWhileActivity.class)
          .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
      finish();
    }
  }
}
