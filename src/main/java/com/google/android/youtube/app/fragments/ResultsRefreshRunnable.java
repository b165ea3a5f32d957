/*
 * Deferred task that adds the fragment's current query to the application's search history, with
 * false as the second argument.
 */
package com.google.android.youtube.app.fragments;

final class ResultsRefreshRunnable implements Runnable {
   final ResultsFragment fragment;

   ResultsRefreshRunnable(ResultsFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void run() {
      this.fragment.application.getSearchHistory().add(this.fragment.query, false);
   }
}
