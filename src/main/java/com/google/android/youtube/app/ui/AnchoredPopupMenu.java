/*
 * Shows a list of menu items in a small dialog window placed next to whichever view was clicked,
 * and runs the chosen item's callback with that view's tag. Items are added through addItem or
 * addItemWithTitleResource, which store them in a PopupMenuAdapter and re-measure the content so
 * the stored popup height stays current. Views registered with setItemTag route their clicks to
 * onClick, which places the dialog below or above the anchor and remembers that anchor;
 * onItemClick then reads the anchor's tag, calls the callback and dismisses. The enabled flag
 * gates only the opening step.
 */
package com.google.android.youtube.app.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.android.apps.youtube.core.utils.Preconditions;
import com.google.android.youtube.R;

public final class AnchoredPopupMenu implements View.OnClickListener, AdapterView.OnItemClickListener {

  /**
   * Package-visible so PopupMenuAdapter can inflate its row views with the activity's inflater.
   */
  final LayoutInflater inflater;
  private final PopupMenuAdapter adapter;

  private final Activity activity;
  private final Resources resources;
  private final View.OnClickListener itemClickListener;
  private final Dialog dialog;
  private final View contentView;
  /**
   * Unconstrained width spec used when measuring the content view.
   */
  private final int emptySpec;
  /**
   * Height spec capped at the display height, so a long list measures at most one screen tall.
   */
  private final int heightSpec;
  /**
   * Measured content height after the most recent insert; onClick reads it to choose between above
   * and below the anchor.
   */
  private int popupHeight;
  /**
   * View that opened the popup, or null when closed; its tag is what the chosen item's callback
   * receives.
   */
  private View anchorView;

  private boolean enabled = true;

  private AnchoredPopupMenu(Activity contextActivity, View.OnClickListener itemClickListener) {
    this.activity = Preconditions.checkNotNull(contextActivity);

    Display display = contextActivity.getWindowManager().getDefaultDisplay();
    this.emptySpec = View.MeasureSpec.makeMeasureSpec(
        0, View.MeasureSpec.UNSPECIFIED);
    this.heightSpec = View.MeasureSpec.makeMeasureSpec(
        display.getHeight(), View.MeasureSpec.AT_MOST);

    this.inflater = contextActivity.getLayoutInflater();
    this.resources = contextActivity.getResources();
    // Every view passed to setItemTag gets this object as its click listener, so clicking such a
    // view opens the popup.
    this.itemClickListener = this;
    this.adapter = new PopupMenuAdapter(this);
    this.contentView = inflater.inflate(R.layout.popup_menu, null);

    ListView popupListView = (ListView) contentView.findViewById(R.id.popup_list);
    popupListView.setAdapter(adapter);
    popupListView.setOnItemClickListener(this);

    dialog = new Dialog(contextActivity, R.style.PopupMenuDialog);
    dialog.setContentView(contentView);
    dialog.setCanceledOnTouchOutside(true);

    WindowManager.LayoutParams attrs = dialog.getWindow().getAttributes();
    // Top-left gravity makes attrs.x and attrs.y absolute screen offsets, which onClick sets from
    // the anchor's global rectangle; the layout flags let the window sit anywhere on screen.
    attrs.gravity = Gravity.TOP | Gravity.LEFT;
    attrs.height = ViewGroup.LayoutParams.WRAP_CONTENT;
    attrs.width = (int) contextActivity.getResources().getDimension(R.dimen.popup_menu_width);
    attrs.windowAnimations = android.R.style.Animation_Dialog;
    attrs.flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
        | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
    dialog.getWindow().setAttributes(attrs);
  }

  public AnchoredPopupMenu(Activity contextActivity) {
    this(contextActivity, null);
  }

  @Override
  public void onClick(View anchor) {
    if (enabled) {
      Display display = activity.getWindowManager().getDefaultDisplay();
      Rect anchorRect = new Rect();
      anchor.getGlobalVisibleRect(anchorRect);

      WindowManager.LayoutParams attrs = dialog.getWindow().getAttributes();
      // Right-aligns the popup 4 pixels inside the anchor's right edge: anchor left 300 and width
      // 48 with a 200-pixel popup gives x = 300 + 48 - 200 - 4 = 144.
      attrs.x = anchorRect.left + anchorRect.width() - attrs.width - 4;
      // If the popup would run past the display bottom it opens above the anchor: with display
      // height 800, anchor bottom 700 and popupHeight 150, 850 exceeds 800, so y becomes the
      // anchor's top minus 150.
      if (anchorRect.bottom + popupHeight > display.getHeight()) {
        attrs.y = anchorRect.top - popupHeight;
      } else {
        attrs.y = anchorRect.bottom;
      }
      dialog.getWindow().setAttributes(attrs);

      dialog.show();
      anchorView = anchor;
    }
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    PopupItemCallback callback = adapter.getCallback(position);
    // If the item has no callback or no anchor is recorded, the click is ignored and the popup
    // stays open.
    if (callback != null && anchorView != null) {
      callback.onItemSelected(anchorView.getTag());
      dismiss();
    }
  }

  /**
   * Call this for each view that should open the menu; the tag is what item callbacks receive when
   * an item is picked after clicking that view.
   */
  public void setItemTag(View view, Object tag) {
    view.setOnClickListener(itemClickListener);
    view.setTag(tag);
  }

  public int addItem(int titleResId, PopupItemCallback callback) {
    return insertItem(adapter.getCount(), titleResId, -1, -1, callback);
  }

  // Always inserts at the top; the first argument is not used.
  public int addItemWithTitleResource(int position, int titleResId, PopupItemCallback callback) {
    return insertItem(0, titleResId, -1, -1, callback);
  }

  private int insertItem(int index, int titleResId, int iconAttr, int iconResId, PopupItemCallback callback) {
    // A title resource id of zero or less means no title; the row then hides its title view.
    String title = titleResId > 0 ? resources.getString(titleResId) : null;

    // Ids come from the adapter's counter, so each item gets a new id even after removals; the id
    // is returned for later removeItem calls.
    PopupItem item = new PopupItem(adapter, adapter.nextId++, title, null, -1, callback);
    adapter.items.add(index, item);
    adapter.itemsById.put(item.id, item);
    adapter.notifyDataSetChanged();

    int id = item.id;

    // Re-measure so onClick can decide whether the popup fits below the anchor.
    contentView.measure(emptySpec, heightSpec);
    popupHeight = contentView.getMeasuredHeight();

    return id;
  }

  public void removeItem(int itemId) {
    adapter.removeItemById(Integer.valueOf(itemId));
  }

  public int getItemCount() {
    return adapter.getCount();
  }

  public void dismiss() {
    // Clearing the anchor makes any item click arriving after dismissal do nothing.
    anchorView = null;
    dialog.dismiss();
  }

  public boolean isEnabled() {
    return enabled;
  }

  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }
}
