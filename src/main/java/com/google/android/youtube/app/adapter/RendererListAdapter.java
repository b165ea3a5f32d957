/*
 * Wraps ItemListAdapter items with optional header and footer rows supplied by ViewSource objects,
 * and positions run headers, then items, then footers. Item rows are inflated from one layout and
 * given a renderer from the RendererFactory, which is stored in the view's tag and reused to
 * rebind the view. Item updates are also forwarded to the factory.
 */
package com.google.android.youtube.app.adapter;

import android.content.Context;
import android.content.res.Configuration;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.apps.youtube.core.adapter.ItemListAdapter;
import com.google.android.apps.youtube.core.utils.Preconditions;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class RendererListAdapter extends ItemListAdapter {

  private final List footerRenderers;
  private final List headerRenderers;

  private final Context context;
  private final int layoutResId;
  private final LayoutInflater inflater;
  private final RendererFactory rendererFactory;
  /**
   * Maps a row view's hashCode to the orientation it was inflated under, so getView can refuse to
   * reuse a view built for another orientation.
   */
  private final SparseArray viewOrientations;

  /**
   * Counts header and footer sources that were not empty when added; areAllItemsEnabled is true
   * only while this is zero.
   */
  private int disabledCount;

  public RendererListAdapter(Context context, int layoutResId, RendererFactory rendererFactory) {
    this.layoutResId = layoutResId;
    this.rendererFactory = Preconditions.checkNotNull(rendererFactory);
    this.context = Preconditions.checkNotNull(context);
    inflater = LayoutInflater.from(context);
    headerRenderers = new ArrayList(2);
    footerRenderers = new ArrayList(2);
    viewOrientations = new SparseArray();
  }

  /**
   * Intercepts to allow updating other observers.
   */
  @Override
  protected void onItemsUpdated(Iterable items) {
    super.onItemsUpdated(items);
    // The factory is told after the base adapter, so it receives the same items the adapter now
    // holds.
    rendererFactory.updateItems(items);
  }

  public final int addHeader(ViewSource viewSource) {
    // Headers are appended, so the returned index is the header's list position: the first header
    // returns 0, the second returns 1.
    int position = headerRenderers.size();
    headerRenderers.add(position, viewSource);
    disabledCount += viewSource.isEmpty() ? 0 : 1;
    notifyDataSetChanged();
    return position;
  }

  public final int addFooter(ViewSource viewSource) {
    // Read before the footer is added. With 2 headers, 10 items and no footers, the new footer's
    // position is 12.
    int position = getCount();
    footerRenderers.add(viewSource);
    disabledCount += viewSource.isEmpty() ? 0 : 1;
    notifyDataSetChanged();
    return position;
  }

  @Override
  public boolean areAllItemsEnabled() {
    return disabledCount == 0;
  }

  @Override
  public boolean isEnabled(int position) {
    if (position < headerRenderers.size()) {
      // A header row is enabled only if its source is empty, which matches disabledCount counting
      // only non-empty sources.
      return ((ViewSource) headerRenderers.get(position)).isEmpty();
    }

    // For example, with 1 header and 4 items, position 5 gives 5 - 1 - 4 = 0, the first footer,
    // while positions 1 to 4 go negative and fall through to item rows.
    int offsetPosition = position - headerRenderers.size() - super.getCount();
    if (offsetPosition >= 0) {
      return ((ViewSource) footerRenderers.get(offsetPosition)).isEmpty();
    }

    return true;
  }

  @Override
  public View getView(int position, View view, ViewGroup parent) {
    // header
    if (position < headerRenderers.size()) {
      return ((ViewSource) headerRenderers.get(position)).getViewAt(position);
    }

    // footer
    int offsetPosition = position - headerRenderers.size() - super.getCount();
    if (offsetPosition >= 0) {
      return ((ViewSource) footerRenderers.get(offsetPosition)).getViewAt(position);
    }

    Configuration configuration = context.getResources().getConfiguration();
    View viewToReuse = view;
    if (viewToReuse != null) {
      int hashCode = viewToReuse.hashCode();
      // A view inflated under another orientation is dropped and a new one is inflated, so the row
      // layout matches the current configuration. Views not in the map are reused as they are.
      if (viewOrientations.indexOfKey(hashCode) >= 0
          && (Integer) viewOrientations.get(hashCode) != configuration.orientation) {
        viewToReuse = null;
      }
    }

    ItemRenderer renderer = null;
    if (viewToReuse == null) {
      viewToReuse = inflater.inflate(layoutResId, parent, false);
      renderer = rendererFactory.createRenderer(viewToReuse, parent);
      // The renderer lives in the view's tag, so a reused view is rebound by its own renderer
      // without calling the factory again.
      viewToReuse.setTag(renderer);
      viewOrientations.put(viewToReuse.hashCode(), Integer.valueOf(configuration.orientation));
    } else {
      renderer = (ItemRenderer) viewToReuse.getTag();
    }

    renderer.render(position, getItem(position));
    return viewToReuse;
  }

  public final void clearHeadersAndFooters() {
    headerRenderers.clear();
    footerRenderers.clear();
    disabledCount = 0;
    // Also clears the items through the base adapter.
    clear();
  }

  public final void clearFooters() {
    for (Object footer : footerRenderers) {
      // Only non-empty footers were counted when added, so only those are subtracted.
      disabledCount -= ((ViewSource) footer).isEmpty() ? 0 : 1;
    }
    footerRenderers.clear();
    notifyDataSetChanged();
  }

  @Override
  public Object getItem(int position) {
    if (position < headerRenderers.size()
        || position - headerRenderers.size() - super.getCount() >= 0) {
      return null;
    }
    return super.getItem(position - headerRenderers.size());
  }

  @Override
  public int getCount() {
    return super.getCount() + headerRenderers.size() + footerRenderers.size();
  }

  @Override
  public int getViewTypeCount() {
    // Type 0 is the item layout. Headers and footers report -1, the AdapterView value for views
    // that are not recycled.
    return 2;
  }

  @Override
  public int getItemViewType(int position) {
    return position >= headerRenderers.size()
        && position - headerRenderers.size() - super.getCount() < 0 ? 0 : -1;
  }
}
