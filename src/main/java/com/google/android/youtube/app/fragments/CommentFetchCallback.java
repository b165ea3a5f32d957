/*
 * Response callback for a comments request. A successful response is cast to CommentsResponse and
 * handed to the CommentsController. A network error is only logged, so the controller gets no call
 * when the fetch fails.
 */
package com.google.android.youtube.app.fragments;

import com.android.volley.VolleyError;
import com.google.android.apps.youtube.core.L;
import com.google.android.apps.youtube.datalib.comments.model.CommentsResponse;
import com.google.android.apps.youtube.datalib.innertube.ResponseCallback;
import com.google.android.youtube.app.comments.CommentsController;

final class CommentFetchCallback implements ResponseCallback {
   final VideoInfoFragment fragment;
   final CommentsController callback;

   CommentFetchCallback(VideoInfoFragment fragment, CommentsController callback) {
      this.fragment = fragment;
      this.callback = callback;
   }

   @Override
   public final void onResponse(Object response) {
      this.callback.onCommentsFetched((CommentsResponse)response);
   }

   @Override
   public final void onError(VolleyError error) {
      L.error("Comment fetch error", error);
   }
}
