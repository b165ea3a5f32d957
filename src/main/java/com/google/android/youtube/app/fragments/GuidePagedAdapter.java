/*
 * Paged loader for the guide's subscriptions section that keeps GuideFragment in step with each
 * load. onResult routes a fetched page to onPageLoaded, which lets the base controller handle it,
 * then records the item count in analytics and reports it to guideListener. The items-loaded,
 * empty and error hooks update hasSubscriptions, refresh the tutorial and show or hide the
 * section; scrolling also repositions the tutorial.
 */
package com.google.android.youtube.app.fragments;

import android.app.Activity;

import com.google.android.apps.youtube.core.ErrorHelper;
import com.google.android.apps.youtube.core.adapter.ListItemAdapter;
import com.google.android.apps.youtube.core.async.GDataRequest;
import com.google.android.apps.youtube.core.async.Requester;
import com.google.android.apps.youtube.core.model.Page;
import com.google.android.apps.youtube.core.ui.PagedController;
import com.google.android.apps.youtube.core.ui.PagedView;

import java.util.List;

final class GuidePagedAdapter extends PagedController {
   final GuideFragment fragment;

   GuidePagedAdapter(GuideFragment fragment, Activity activity, PagedView pagedView, ListItemAdapter adapter, Requester requester, ErrorHelper errorHelper) {
      super(activity, pagedView, adapter, requester, errorHelper);
      this.fragment = fragment;
   }

   @Override
   public final void onResult(Object request, Object response) {
      this.onPageLoaded((GDataRequest)request, (Page)response);
   }

   @Override
   protected final void onItemsLoaded(GDataRequest request, List items) {
      this.fragment.hasSubscriptions = true;
      this.fragment.updateTutorial();
      this.fragment.showSubscriptions();
      // When scrollOnLoad is set, the list jumps to index entryCount - 1; with ten entries it
      // selects index 9.
      if(this.fragment.scrollOnLoad) {
         this.fragment.guideList.setSelection(this.fragment.entryCount - 1);
      }

   }

   @Override
   protected final void onEmpty() {
      this.fragment.hasSubscriptions = false;
      this.fragment.updateTutorial();
      this.fragment.hideSubscriptions();
      // With no subscriptions, the list returns to the top instead.
      if(this.fragment.scrollOnLoad) {
         this.fragment.guideList.setSelection(0);
      }

   }

   @Override
   protected final void onLoadError() {
      // An error only hides the section; hasSubscriptions and the tutorial keep their previous
      // state.
      this.fragment.hideSubscriptions();
   }

   @Override
   public final void onPageLoaded(GDataRequest request, Page page) {
      super.onPageLoaded(request, page);
      // The count is read after the base class has handled the page.
      int count = this.getItemCount();
      this.fragment.analytics.trackEvent("GuideSubscriptionsInit", "-", count);
      this.fragment.guideListener.onSubscriptionsLoaded(count);
   }

   @Override
   public final void onScroll(PagedView pagedView, int firstVisible, int visibleCount, int totalCount) {
      super.onScroll(pagedView, firstVisible, visibleCount, totalCount);
      this.fragment.positionTutorial();
   }
}
