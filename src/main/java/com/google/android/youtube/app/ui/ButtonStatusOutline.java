/*
 * An adapter section whose one view is inflated once and returned for every position. The retry
 * flag decides where a tap on the row goes: each message call sets it, and showProgress clears it.
 * Showing progress or a message swaps which child is visible and makes the section visible.
 */
package com.google.android.youtube.app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.apps.youtube.core.adapter.AdapterSection;
import com.google.android.youtube.R;

/**
 * A status row under a list: a spinner while loading, or a message. A tap on a message marked
 * for retry, or on the error, asks the retry listener to load again; a tap on any other message
 * goes to the click listener.
 */
public final class ButtonStatusOutline extends AdapterSection implements View.OnClickListener {

  private final View view;
  private final TextView messageView;
  private final View progressView;
  private final String errorText;
  private final RetryListener retryListener;
  private View.OnClickListener listener;
  private boolean retry;

  public ButtonStatusOutline(LayoutInflater inflater, int layout, String message,
      String errorText, RetryListener retryListener) {
    super(DEFAULT_VIEW_TYPE);
    // Inflated without a parent; the layout must contain the status_message and status_progress
    // views.
    this.view = inflater.inflate(layout, null);
    this.messageView = (TextView) view.findViewById(R.id.status_message);
    this.progressView = view.findViewById(R.id.status_progress);
    this.errorText = errorText;
    this.retryListener = retryListener;
    // The click listener is on the whole row, so a tap anywhere in it goes through onClick.
    view.setOnClickListener(this);
    // With no starting message, the section starts hidden.
    if (message != null) {
      setMessage(message, false);
    } else {
      hide();
    }
  }

  public void setListener(View.OnClickListener listener) {
    this.listener = listener;
  }

  public void hide() {
    setVisible(false);
  }

  public void showProgress() {
    // While loading, a tap does nothing: retry is false and the message is gone.
    this.retry = false;
    messageView.setVisibility(View.GONE);
    progressView.setVisibility(View.VISIBLE);
    setVisible(true);
  }

  public void hideProgress() {
    // After showProgress, this leaves both children hidden while the section itself stays visible.
    progressView.setVisibility(View.GONE);
  }

  public void showError() {
    setMessage(errorText, true);
  }

  public void showMessage(String message, boolean retry) {
    setMessage(message, retry);
  }

  public void setMessage(String message, boolean retry) {
    this.retry = retry;
    messageView.setText(message);
    messageView.setVisibility(View.VISIBLE);
    progressView.setVisibility(View.GONE);
    setVisible(true);
  }

  @Override
  public void onClick(View v) {
    // Retry takes precedence over the click listener; without a retry listener, a tap in retry
    // mode is ignored.
    if (retry) {
      if (retryListener != null) {
        retryListener.onRetry();
      }
    } else if (listener != null && messageView.getVisibility() == View.VISIBLE) {
      listener.onClick(v);
    }
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    // The single inflated view is returned for every position; convertView isn't used.
    return view;
  }
}
