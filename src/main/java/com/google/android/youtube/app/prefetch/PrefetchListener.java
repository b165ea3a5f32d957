/*
 * Callback that PrefetchManager invokes after each refresh of its transfer map.
 */
package com.google.android.youtube.app.prefetch;

public interface PrefetchListener {

  void onChanged();
}
