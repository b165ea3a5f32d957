/*
 * Turns an artist lookup into a request for the artist's videos. Errors and the empty case are
 * reported to the caller under its original GData request. Otherwise the videoId of each
 * MusicVideo on the artist tape is collected, in tape order. The list then goes to the video
 * client's requester, and ArtistTapeVideosCallback receives the reply.
 */
package com.google.android.youtube.app.fragments;

import com.google.android.apps.youtube.core.async.AsyncCallback;
import com.google.android.apps.youtube.core.async.GDataRequest;
import com.google.android.apps.youtube.core.model.Artist;
import com.google.android.apps.youtube.core.model.MusicVideo;
import com.google.android.apps.youtube.core.model.Page;

import java.util.ArrayList;
import java.util.Iterator;

final class ArtistTapeCallback implements AsyncCallback 
{
    final AuthorityRequestHandler handler;
    final AsyncCallback callback;
    final GDataRequest request;

    @Override
    public final void onError(Object artistRequest, Exception exception)
    {
        // The error is reported under the caller's request, not the artist lookup request, so the
        // caller can match it to what it asked for.
        callback.onError(request, exception);
    }

    @Override
    public final void onResult(Object artistRequest, Object result)
    {
        Artist artist = (Artist)result;
        if(artist == null)
        {
            // A null artist yields an empty Page of zero counts, so the caller gets a result
            // instead of an error.
            callback.onResult(request, new Page(0, 0, 0, null, null, new ArrayList()));
            return;
        }
        ArrayList videoIds = new ArrayList();
        Iterator iterator = artist.artistTape.iterator();
        // This loop has the same effect as a plain while(iterator.hasNext()) loop. An empty tape
        // still sends a request, with an empty id list.
        do
        {
            if(!iterator.hasNext())
                break;
            MusicVideo musicvideo = (MusicVideo)iterator.next();
            videoIds.add(musicvideo.videoId);
        } while(true);
        handler.client.getVideosRequester().request(videoIds, new ArtistTapeVideosCallback(this));
    }

    ArtistTapeCallback(AuthorityRequestHandler authorityrequesthandler, AsyncCallback asynccallback, GDataRequest gdatarequest)
    {
        super();
        handler = authorityrequesthandler;
        callback = asynccallback;
        request = gdatarequest;
    }
}
