package com.google.android.youtube.app.ui;

/**
 * One row of an {@link AnchoredPopupMenu}: its id, texts, icon and action.
 */
final class PopupItem {

  final Integer id;
  final String title;
  final String subtitle;
  final int iconResId;
  final PopupItemCallback callback;

  PopupItem(PopupMenuAdapter adapter, int id, String title, String subtitle, int iconResId,
      PopupItemCallback callback) {
    this.id = id;
    this.title = title;
    this.subtitle = subtitle;
    this.iconResId = iconResId;
    this.callback = callback;
  }
}
