/*
 * A paged list controller for video feeds that filters loaded items, routes item clicks and long
 * clicks, and reports page completion or request failure to an optional PageStateListener. The
 * public constructors either take a ready OnVideoClickListener or build a WatchVideoClickListener
 * from navigator, feature, analytics and category. Every path ends in the private constructor.
 * With a ChannelListAdapter, the wrapper delivers clicks and its inner adapter serves item
 * lookups; otherwise the paged view delivers clicks. Paging, requests and error display stay in
 * PagedListController, and the overrides here hook into them.
 */
package com.google.android.youtube.app.ui;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.google.android.apps.youtube.core.Analytics;
import com.google.android.apps.youtube.core.ErrorHelper;
import com.google.android.apps.youtube.core.adapter.ItemAdapter;
import com.google.android.apps.youtube.core.async.GDataRequest;
import com.google.android.apps.youtube.core.async.GDataResponseException;
import com.google.android.apps.youtube.core.async.Requester;
import com.google.android.apps.youtube.core.client.WatchFeature;
import com.google.android.apps.youtube.core.model.Page;
import com.google.android.apps.youtube.core.model.Video;
import com.google.android.apps.youtube.core.ui.PagedListController;
import com.google.android.apps.youtube.core.ui.PagedView;
import com.google.android.apps.youtube.core.utils.Preconditions;
import com.google.android.youtube.app.AppNavigator;

public class VideoListController extends PagedListController implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener
{
    private final ItemAdapter adapter;
    private final ChannelListAdapter adapterWrapper;
    private final OnVideoClickListener clickListener;
    private final PageStateListener pageListener;
    /**
     * When true, accept lets every video through, including ones PlayableVideoFilter.isPlayable
     * rejects.
     */
    private final boolean acceptAll;
    private final PlayableVideoFilter videoFilter;
    private VideoLongClickHandler itemLongClickHandler;

    public VideoListController(Activity activity, PagedView pagedView, ItemAdapter adapter, Requester requester, ErrorHelper errorHelper, boolean acceptAll, AppNavigator navigator, boolean authenticate, WatchFeature feature, Analytics analytics, Analytics.VideoCategory category)
    {
        this(activity, pagedView, adapter, requester, errorHelper, acceptAll, navigator, authenticate, feature, analytics, category, null);
    }

    public VideoListController(Activity activity, PagedView pagedView, ItemAdapter adapter, Requester requester, ErrorHelper errorHelper, boolean acceptAll, AppNavigator navigator, boolean authenticate, WatchFeature feature, Analytics analytics, Analytics.VideoCategory category, PageStateListener pageListener)
    {
        // Each of the four dependencies is null-checked before the click listener is built, so a
        // missing one fails at construction.
        this(activity, pagedView, adapter, requester, errorHelper, acceptAll, new WatchVideoClickListener((AppNavigator)Preconditions.checkNotNull(navigator), authenticate, (WatchFeature)Preconditions.checkNotNull(feature), (Analytics)Preconditions.checkNotNull(analytics), (Analytics.VideoCategory)Preconditions.checkNotNull(category)), pageListener);
    }

    public VideoListController(Activity activity, PagedView pagedView, ItemAdapter adapter, Requester requester, ErrorHelper errorHelper, boolean acceptAll, OnVideoClickListener clickListener)
    {
        this(activity, pagedView, adapter, requester, errorHelper, acceptAll, clickListener, null);
    }

    private VideoListController(Activity activity, PagedView pagedView, ItemAdapter adapter, Requester requester, ErrorHelper errorHelper, boolean acceptAll, OnVideoClickListener clickListener, PageStateListener pageListener)
    {
        super(activity, pagedView, adapter, requester, errorHelper);
        this.acceptAll = acceptAll;
        this.videoFilter = new PlayableVideoFilter();
        this.clickListener = Preconditions.checkNotNull(clickListener);
        this.pageListener = pageListener;
        // In the wrapper branch, the wrapper receives this click listener and the stored adapter
        // becomes its inner adapter; the early return skips registering on pagedView.
        if ((adapter instanceof ChannelListAdapter))
        {
            ((ChannelListAdapter)adapter).setOnItemClickListener(this);
            this.adapterWrapper = ((ChannelListAdapter)adapter);
            this.adapter = this.adapterWrapper.getAdapter();
            return;
        }
        this.adapterWrapper = null;
        this.adapter = adapter;
        pagedView.setOnItemClickListener(this);
    }

    // When the flag is set every video is accepted, otherwise only playable ones.
    @Override
    public final boolean accept(Object item)
    {
        Video video = (Video)item;
        return (this.acceptAll) || (PlayableVideoFilter.isPlayable(video));
    }

    /**
     * The signup-required case passes an empty page to onPageLoaded, so the list ends normally and
     * pageListener still gets onPageDone. Any other failure calls onRequestFailed before the
     * superclass handles the error.
     */
    @Override
    public final void onError(GDataRequest request, Exception exception)
    {
        // A signed-in account that still needs a YouTube signup gets an empty page instead of an error.
        if ((request.auth != null) && (TextUtils.isEmpty(request.auth.username)) && ((exception instanceof GDataResponseException)) && (((GDataResponseException)exception).containsYouTubeSignupRequiredError()))
            onPageLoaded(request, new Page.Builder().build());
        else
        {
            if (this.pageListener != null)
                this.pageListener.onRequestFailed();
            super.onError(request, exception);
        }
    }

    @Override
    protected final void onEnd()
    {
        // The end of paging is reported to the listener as another onPageDone.
        if (this.pageListener != null)
            this.pageListener.onPageDone();
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id)
    {
        // Positions come from the view that was clicked, so its adapter is used when present; the
        // stored adapter serves when parent is null.
        Adapter itemAdapter = this.adapter;
        if (parent != null)
            itemAdapter = parent.getAdapter();
        // A position at or past the count, such as 10 in a 10-item adapter, is ignored, and so is
        // a null item.
        if (position < itemAdapter.getCount())
        {
            Video video = (Video)itemAdapter.getItem(position);
            if (video != null)
                this.clickListener.onVideoClicked(video, position);
        }
    }

    @Override
    public final boolean onItemLongClick(AdapterView parent, View view, int position, long id)
    {
        Adapter itemAdapter = this.adapter;
        if (parent != null)
            itemAdapter = parent.getAdapter();
        // The long press is consumed only for a non-null video, and then only if the long-click
        // handler says so.
        return ((Video)itemAdapter.getItem(position)) != null ? this.itemLongClickHandler.canLongClick() : false;
    }

    @Override
    public final void onPageLoaded(GDataRequest request, Page page)
    {
        // The superclass handles the page first; the listener hears of it afterwards.
        super.onPageLoaded(request, page);
        int totalCount;
        // A short first page means every result has arrived. For example, with startIndex 1, 7
        // entries and 20 per page, totalCount is 7. Otherwise the server's totalResults is used.
        if ((page.entries.size() < page.elementsPerPage) && (page.startIndex == 1))
            totalCount = page.entries.size();
        else
            totalCount = page.totalResults;
        if (this.pageListener != null)
            this.pageListener.onPageDone();
    }
}
