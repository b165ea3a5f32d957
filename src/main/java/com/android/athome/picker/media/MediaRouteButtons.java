package com.android.athome.picker.media;

import android.view.View;

import com.android.athome.picker.MediaOutputSelector;

/**
 * Installs the media-route button.
 */
public final class MediaRouteButtons {
    /**
     * A click on the view opens the media-output picker. The picker lists the receivers of the
     * place whatever the route types asked for.
     */
    public static void install(View button, int routeTypes) {
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new MediaOutputSelector(view.getContext()).show();
            }
        });
    }
}
