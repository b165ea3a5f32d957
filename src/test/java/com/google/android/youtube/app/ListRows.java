package com.google.android.youtube.app;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import com.google.android.apps.youtube.core.async.AsyncCallback;
import com.google.android.apps.youtube.core.async.BlockingCallback;
import com.google.android.youtube.R;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertTrue;

/** Reading and tapping list rows, and waiting for the app's own threads, as the UI tests do. */
final class ListRows {

  private ListRows() {
  }

  static ListView firstList(View view) {
    if (view instanceof ListView && view.getVisibility() == View.VISIBLE) {
      return (ListView) view;
    }
    for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
      ListView list = firstList(((ViewGroup) view).getChildAt(i));
      if (list != null) {
        return list;
      }
    }
    return null;
  }

  /** The list of the pane shown. */
  static ListView paneList(WatchWhileActivity activity) {
    return firstList(activity.findViewById(R.id.pane_container));
  }

  /** The texts each row of the list shows, the row's texts joined by " | ". */
  static List<String> rows(ListView list) {
    List<String> rows = new ArrayList<String>();
    for (int i = 0; list != null && list.getAdapter() != null && i < list.getAdapter().getCount();
        i++) {
      rows.add(texts(list.getAdapter().getView(i, null, list)));
    }
    return rows;
  }

  /** The position of the first row whose texts start with the text, or -1. */
  static int row(ListView list, String text) {
    List<String> rows = rows(list);
    for (int i = 0; i < rows.size(); i++) {
      if (rows.get(i).startsWith(text)) {
        return i;
      }
    }
    return -1;
  }

  static String texts(View view) {
    if (view.getVisibility() != View.VISIBLE) {
      return "";
    }
    if (view instanceof TextView) {
      return ((TextView) view).getText().toString();
    }
    StringBuilder texts = new StringBuilder();
    for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
      String text = texts(((ViewGroup) view).getChildAt(i));
      if (text.length() > 0) {
        texts.append(texts.length() > 0 ? " | " : "").append(text);
      }
    }
    return texts.toString();
  }

  /** The row at the position as the list shows it, laid out on screen. */
  static View attachedRow(ListView list, int position) {
    ShadowLooper.idleMainLooper();
    list.setSelection(position);
    ShadowLooper.idleMainLooper();
    return list.getChildAt(position - list.getFirstVisiblePosition());
  }

  /** Taps the row that shows the text. */
  static void click(ListView list, String text) {
    int position = row(list, text);
    assertTrue(text + " in " + rows(list), position >= 0);
    View row = attachedRow(list, position);
    if (!row.performClick()) {
      list.performItemClick(row, position, list.getAdapter().getItemId(position));
    }
    ShadowLooper.idleMainLooper();
  }

  /** Runs the main looper until the condition holds: the answers come on other threads. */
  static void waitFor(Supplier<Boolean> condition) throws Exception {
    for (int i = 0; i < 200 && !condition.get(); i++) {
      ShadowLooper.idleMainLooper();
      Thread.sleep(50);
    }
    assertTrue(condition.get());
  }

  interface Call {
    void run(AsyncCallback callback);
  }

  static Object await(Call call) throws Exception {
    BlockingCallback callback = new BlockingCallback();
    call.run(callback);
    return callback.getResult();
  }
}
