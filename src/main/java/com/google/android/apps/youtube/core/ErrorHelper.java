/*
 * Maps an exception to a localized message and shows it as a long toast through the context held
 * since construction. showError(Exception) goes through getErrorMessage; the other two overloads
 * show a given resource id or string directly.
 */
package com.google.android.apps.youtube.core;

import android.content.Context;
import android.widget.Toast;

import com.google.android.apps.youtube.core.async.NotFoundException;
import com.google.android.apps.youtube.core.utils.Preconditions;
import com.google.android.apps.youtube.core.utils.ToastUtil;
import com.google.android.youtube.R;

import java.io.IOException;

import org.apache.http.HttpStatus;
import org.apache.http.client.HttpResponseException;

/**
 * Tells the user about errors: turns exceptions into messages and shows them as toasts.
 */
public class ErrorHelper {

  private final Context context;

  public ErrorHelper(Context context) {
    this.context = Preconditions.checkNotNull(context);
  }

  public void showError(Exception exception) {
    showError(getErrorMessage(exception));
  }

  public void showError(int messageId) {
    ToastUtil.showToast(context, messageId, Toast.LENGTH_LONG);
  }

  public void showError(String message) {
    ToastUtil.showToast(context, message, Toast.LENGTH_LONG);
  }

  public String getErrorMessage(Exception exception) {
    // Starts from the generic message and narrows it. An HTTP 404 or a NotFoundException gives the
    // not-found text, 401 or 403 gives the forbidden text, and any other IOException gives the
    // network text. HttpResponseException is checked first because it is itself an IOException; a
    // 500 response therefore stays generic rather than network.
    int messageId = R.string.error_generic;
    if (exception instanceof HttpResponseException) {
      int status = ((HttpResponseException) exception).getStatusCode();
      if (status == HttpStatus.SC_NOT_FOUND) {
        messageId = R.string.error_not_found;
      } else if (status == HttpStatus.SC_UNAUTHORIZED || status == HttpStatus.SC_FORBIDDEN) {
        messageId = R.string.error_forbidden;
      }
    } else if (exception instanceof NotFoundException) {
      messageId = R.string.error_not_found;
    } else if (exception instanceof IOException) {
      messageId = R.string.error_network;
    }
    return context.getString(messageId);
  }
}
