/*
 * Base for video row renderer factories, with static creators that return the compact and the
 * detailed kinds.
 */
package com.google.android.youtube.app.adapter;

import android.content.Context;

public abstract class VideoRendererFactory extends RendererFactoryBase {

  public static VideoRendererFactory createCompact(Context context) {
    return new CompactVideoRendererFactory(context);
  }

  public static VideoRendererFactory createDetailed(Context context) {
    return new DetailedVideoRendererFactory(context);
  }

}
