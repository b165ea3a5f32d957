package com.google.android.youtube.app.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.youtube.R;

/**
 * Holds the place of a pane that is not known yet. Its progress view shows only after a short
 * delay, so a quick load does not flash it.
 */
public class LoadingFragment extends Fragment {

  private static final long SHOW_DELAY_MILLIS = 500;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.loading_fragment, container, false);
    view.postDelayed(new ShowViewRunnable(this, view.findViewById(R.id.loading)),
        SHOW_DELAY_MILLIS);
    return view;
  }
}
