/*
 * Makes a new SubscriptionViewHolder for each row view handed to it. Every holder shares this
 * factory's fragment.
 */
package com.google.android.youtube.app.fragments;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.youtube.app.adapter.ItemRenderer;
import com.google.android.youtube.app.adapter.RendererFactoryBase;

final class SubscriptionViewFactory extends RendererFactoryBase
{
    final GuideFragment fragment;

    SubscriptionViewFactory(GuideFragment fragment)
    {
        super();
        this.fragment = fragment;
    }

    @Override
    public final ItemRenderer createRenderer(View view, ViewGroup viewgroup)
    {
        return new SubscriptionViewHolder(fragment, view);
    }
}
