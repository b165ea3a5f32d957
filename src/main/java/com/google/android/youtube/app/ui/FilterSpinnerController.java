/*
 * Binds a Spinner to a list of (enum value, label) pairs and reports each change of selection to a
 * SelectionListener as the chosen enum constant. The static create method builds the list from
 * every TimeFilter constant in declaration order. The constructor then attaches a
 * PairSpinnerAdapter over that same list, registers itself as the spinner's item listener and
 * selects the starting index. selectedIndex is the single record of the current choice:
 * getSelectedValue reads it, and onItemSelected updates it before notifying the listener.
 */
package com.google.android.youtube.app.ui;

import android.app.Activity;
import android.app.Dialog;
import android.util.Pair;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.Button;
import android.widget.Spinner;

import com.google.android.apps.youtube.core.async.GDataRequestFactory.LiveFeed;
import com.google.android.apps.youtube.core.async.GDataRequestFactory.StandardFeed;
import com.google.android.apps.youtube.core.async.GDataRequestFactory.TimeFilter;
import com.google.android.apps.youtube.core.utils.Preconditions;
import com.google.android.youtube.R;

import java.util.ArrayList;
import java.util.List;

public final class FilterSpinnerController implements OnClickListener, OnItemSelectedListener {
  private static final StandardFeed[] standardFeeds = new StandardFeed[] {StandardFeed.TOP_RATED,
      StandardFeed.TOP_FAVORITES, StandardFeed.MOST_VIEWED, StandardFeed.MOST_DISCUSSED};
  private static final int[] standardFeedTitles = new int[] {R.string.top_rated_today,
      R.string.top_favorites_today, R.string.most_viewed_today, R.string.most_discussed_today};
  private static final LiveFeed[] liveFeeds = new LiveFeed[] {LiveFeed.FEATURED, LiveFeed.LIVE_NOW,
      LiveFeed.UPCOMING, LiveFeed.RECENTLY_BROADCASTED};

  private static final int[] liveFeedTitles = new int[] {R.string.featured_events,
      R.string.live_now, R.string.upcoming_short, R.string.recently_broadcasted};

  protected final Activity activity;

  private final SelectionListener listener;
  private final List items;

  private int selectedIndex;

  private Spinner spinner;
  private Button button;
  private Dialog dialog;

  private FilterSpinnerController(Activity activity, SelectionListener listener, List items,
      int selectedIndex) {
    // The starting index must lie within the item list, for example 0 to 3 for four items,
    // otherwise construction fails before any field is set.
    Preconditions.checkArgument(selectedIndex >= 0 && selectedIndex < items.size());
    this.listener = Preconditions.checkNotNull(listener);
    this.items = Preconditions.checkNotNull(items);
    this.activity = activity;
    this.selectedIndex = selectedIndex;
  }

  private FilterSpinnerController(Activity activity, SelectionListener listener, List items,
      int selectedIndex, Spinner spinner) {
    this(activity, listener, items, selectedIndex);

    this.spinner = Preconditions.checkNotNull(spinner);
    // The adapter and this controller read the same items list, so spinner positions and
    // selectedIndex refer to the same entries.
    spinner.setAdapter(new PairSpinnerAdapter(activity.getLayoutInflater(), items));
    spinner.setOnItemSelectedListener(this);
    spinner.setSelection(selectedIndex);
  }

  @Override
  public void onClick(View v) {
    dialog.show();
  }

  public Enum getSelectedValue() {
    return (Enum) ((Pair) items.get(selectedIndex)).first;
  }

  @Override
  public void onItemSelected(AdapterView parent, View view, int position, long id) {
    // A callback for the position already held is ignored, so selecting the starting index, or
    // reselecting the current one, never reaches the listener.
    if (position != selectedIndex) {
      selectedIndex = position;
      // With a button, its text shows the new label; otherwise the spinner is moved only when it
      // does not already show that position, so a spinner that just reported the change is not set
      // again.
      if (button != null) {
        button.setText((CharSequence) ((Pair) items.get(position)).second);
      } else if (spinner != null) {
        if (spinner.getSelectedItemPosition() != position) {
          spinner.setSelection(position);
        }
      }
      listener.onValueSelected((Enum) ((Pair) items.get(position)).first);
    }
  }

  @Override
  public void onNothingSelected(AdapterView parent) {
    // Nothing to do.
  }

  /**
   * Items are added in TimeFilter.values() order, so each list index equals the constant's
   * ordinal; a selectedTimeFilter with ordinal 2 therefore starts the spinner on the third entry.
   * Each label is the activity's string for the constant's stringId.
   */
  public static FilterSpinnerController create(Activity activity, SelectionListener listener,
      TimeFilter selectedTimeFilter, Spinner spinner, int timeFilterStringId) {
    TimeFilter[] values = TimeFilter.values();
    List items = new ArrayList(values.length);
    for (TimeFilter value : values) {
      items.add(Pair.create(value, activity.getString(value.stringId)));
    }
    return new FilterSpinnerController(activity, listener, items, selectedTimeFilter.ordinal(),
        spinner);
  }
}
