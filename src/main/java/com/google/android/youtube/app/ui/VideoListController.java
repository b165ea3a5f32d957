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

/**
 * Pages video feeds into a list and routes item clicks to an OnVideoClickListener. Page completion
 * and request failures go to an optional PageStateListener.
 */
public class VideoListController extends PagedListController implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener
{
    private final ItemAdapter adapter;
    private final ChannelListAdapter adapterWrapper;
    private final OnVideoClickListener clickListener;
    private final PageStateListener pageListener;
    private final boolean useFilter;
    private final PlayableVideoFilter videoFilter;
    private LongClickHandler2 itemLongClickHandler;

    /**
     * Overload with no page-state listener. Clicks open the watch screen through a
     * WatchVideoClickListener.
     */
    public VideoListController(Activity paramActivity, PagedView paramPagedView, ItemAdapter paramAdapter, Requester paramRequester, ErrorHelper paramSettings, boolean paramBoolean, AppNavigator paramAppNavigator, boolean paramBoolean1, WatchFeature paramWatchFeature, Analytics paramAnalytics, Analytics.VideoCategory paramVideoCategory)
    {
        this(paramActivity, paramPagedView, paramAdapter, paramRequester, paramSettings, paramBoolean, paramAppNavigator, paramBoolean1, paramWatchFeature, paramAnalytics, paramVideoCategory, null);
    }

    public VideoListController(Activity paramActivity, PagedView paramPagedView, ItemAdapter paramAdapter, Requester paramRequester, ErrorHelper paramSettings, boolean paramBoolean, AppNavigator paramAppNavigator, boolean paramBoolean1, WatchFeature paramWatchFeature, Analytics paramAnalytics, Analytics.VideoCategory paramVideoCategory, PageStateListener paramPageStateListener)
    {
        // The navigator, watch feature, analytics and category must be non-null. checkNotNull
        // throws before any listener is built.
        this(paramActivity, paramPagedView, paramAdapter, paramRequester, paramSettings, paramBoolean, new WatchVideoClickListener((AppNavigator)Preconditions.checkNotNull(paramAppNavigator), paramBoolean1, (WatchFeature)Preconditions.checkNotNull(paramWatchFeature), (Analytics)Preconditions.checkNotNull(paramAnalytics), (Analytics.VideoCategory)Preconditions.checkNotNull(paramVideoCategory)), paramPageStateListener);
    }

    public VideoListController(Activity paramActivity, PagedView paramPagedView, ItemAdapter paramAdapter, Requester paramRequester, ErrorHelper paramSettings, boolean paramBoolean, OnVideoClickListener paramOnVideoClickListener)
    {
        this(paramActivity, paramPagedView, paramAdapter, paramRequester, paramSettings, paramBoolean, paramOnVideoClickListener, null);
    }

    /**
     * All public constructors end here. The click listener must be non-null. The page listener may
     * be null, and every use of it checks for that.
     */
    private VideoListController(Activity paramActivity, PagedView paramPagedView, ItemAdapter paramAdapter, Requester paramRequester, ErrorHelper paramSettings, boolean paramBoolean, OnVideoClickListener paramOnVideoClickListener, PageStateListener paramPageStateListener)
    {
        super(paramActivity, paramPagedView, paramAdapter, paramRequester, paramSettings);
        this.useFilter = paramBoolean;
        this.videoFilter = new PlayableVideoFilter();
        this.clickListener = ((OnVideoClickListener)Preconditions.checkNotNull(paramOnVideoClickListener));
        this.pageListener = paramPageStateListener;
        // A ChannelListAdapter gets the click listener itself, and its wrapped adapter is kept for
        // item lookups. Any other adapter is used as is, and the listener goes on the paged view
        // instead.
        if ((paramAdapter instanceof ChannelListAdapter))
        {
            ((ChannelListAdapter)paramAdapter).setOnItemClickListener((AdapterView.OnItemClickListener)this);
            this.adapterWrapper = ((ChannelListAdapter)paramAdapter);
            this.adapter = this.adapterWrapper.getAdapter();
            return;
        }
        this.adapterWrapper = null;
        this.adapter = paramAdapter;
        paramPagedView.setOnItemClickListener(this);
    }

    // When the flag is set every video is accepted, otherwise only playable ones.
    @Override
    public final boolean accept(Object paramItem)
    {
        Video video = (Video)paramItem;
        return (this.useFilter) || (PlayableVideoFilter.isPlayable(video));
    }

    @Override
    public final void onError(GDataRequest paramGDataRequest, Exception paramException)
    {
        // A signed-in account that still needs a YouTube signup gets an empty page instead of an error.
        if ((paramGDataRequest.auth != null) && (TextUtils.isEmpty(paramGDataRequest.auth.username)) && ((paramException instanceof GDataResponseException)) && (((GDataResponseException)paramException).containsYouTubeSignupRequiredError()))
            onPageLoaded(paramGDataRequest, new Page.Builder().build());
        else
        {
            // The listener hears of the failure before the base class handles the error.
            if (this.pageListener != null)
                this.pageListener.onRequestFailed();
            super.onError(paramGDataRequest, paramException);
        }
    }

    /**
     * Paging has ended. Without a listener nothing happens.
     */
    @Override
    protected final void onEnd()
    {
        if (this.pageListener != null)
            this.pageListener.onPageDone();
    }

    @Override
    public final void onItemClick(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong)
    {
        // Positions are relative to the clicked view's adapter, so that adapter is preferred. The
        // stored adapter is used when no view is given.
        Object itemAdapter = this.adapter;
        if (paramAdapterView != null)
            itemAdapter = paramAdapterView.getAdapter();
        // Positions at or past the adapter's count are ignored rather than fetched.
        if (paramInt < ((Adapter)itemAdapter).getCount())
        {
            Video video = (Video)((Adapter)itemAdapter).getItem(paramInt);
            // A null item produces no click.
            if (video != null)
                this.clickListener.onVideoClicked(video, paramInt);
        }
    }

    @Override
    public final boolean onItemLongClick(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong)
    {
        Object itemAdapter = this.adapter;
        if (paramAdapterView != null)
            itemAdapter = paramAdapterView.getAdapter();
        return ((Video)((Adapter)itemAdapter).getItem(paramInt)) != null ? this.itemLongClickHandler.canLongClick() : false;
    }

    @Override
    public final void onPageLoaded(GDataRequest paramGDataRequest, Page paramPage)
    {
        // The listener is told the page is done only after the base class has handled it.
        super.onPageLoaded(paramGDataRequest, paramPage);
        int totalCount;
        if ((paramPage.entries.size() < paramPage.elementsPerPage) && (paramPage.startIndex == 1))
            totalCount = paramPage.entries.size();
        else
            totalCount = paramPage.totalResults;
        if (this.pageListener != null)
            this.pageListener.onPageDone();
    }
}
