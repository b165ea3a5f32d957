/*
 * Handles an activity card's action-button click by viewing a URI parsed from the activity's
 * details, through IntentUtil and the footer factory's Activity; when activity.d().i().f() is
 * false the click does nothing.
 */
package com.google.android.youtube.app.adapter.activity;

import android.net.Uri;
import android.view.View;

import com.google.a.b.c;
import com.google.android.apps.youtube.core.utils.IntentUtil;

final class ActivityClickListener implements View.OnClickListener {
  final ActivityViewHolder viewHolder;
  final c activity;

  ActivityClickListener(ActivityViewHolder viewHolder, c activity) {
    this.viewHolder = viewHolder;
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    if (activity.d().i().f()) {
      IntentUtil.viewUri(viewHolder.factory.activity,
          Uri.parse(activity.d().i().e()));
    }
  }
}
