/*
 * RendererFactory base whose updateItems ignores the items it is given.
 */
package com.google.android.youtube.app.adapter;

@Deprecated
public abstract class RendererFactoryBase implements RendererFactory {
   @Override
   public void updateItems(Iterable items) {}
}
