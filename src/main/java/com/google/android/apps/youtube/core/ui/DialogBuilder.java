/*
 * Adds nothing to AlertDialog.Builder; the constructor only passes the context on.
 */
package com.google.android.apps.youtube.core.ui;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Builds the app's alert dialogs.
 */
public class DialogBuilder extends AlertDialog.Builder {

  public DialogBuilder(Context context) {
    super(context);
  }
}
