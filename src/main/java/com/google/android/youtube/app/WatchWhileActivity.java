package com.google.android.youtube.app;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.google.android.youtube.R;

/**
 * The launcher: hosts the guide, a pane and the watch fragment.
 */
public class WatchWhileActivity extends FragmentActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.watch_while_activity);
  }
}
