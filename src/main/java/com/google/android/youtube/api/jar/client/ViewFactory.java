/*
 * Acts as a LayoutInflater.Factory that builds views from classes in the supplied class loader
 * rather than the inflater's own. onCreateView loads the class named in the layout, casts it to a
 * View subclass and calls its constructor.
 */
package com.google.android.youtube.api.jar.client;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import java.lang.reflect.InvocationTargetException;

final class ViewFactory implements LayoutInflater.Factory {
   private final ClassLoader loader;

   public ViewFactory(ClassLoader loader) {
      this.loader = (ClassLoader)com.google.android.youtube.player.internal.b.d.a(loader, "remoteClassLoader cannot be null");
   }

   // Returns null for views the remote class loader cannot create, so the default inflation is used.
   @Override
   public final View onCreateView(String name, Context context, AttributeSet attrs) {
      Object view;
      try {
         // The constructor is looked up with ViewConstructorTypes.CONSTRUCTOR_TYPES and invoked
         // with the context and attribute set as its two arguments; anything the constructor
         // itself throws arrives wrapped in InvocationTargetException and is caught below.
         view = ((View)this.loader.loadClass(name).asSubclass(View.class).getConstructor(ViewConstructorTypes.CONSTRUCTOR_TYPES).newInstance(new Object[]{context, attrs}));
      } catch (NoClassDefFoundError e) {
         view = null;
      } catch (ClassNotFoundException e) {
         view = null;
      } catch (NoSuchMethodException e) {
         view = null;
      } catch (IllegalArgumentException e) {
         view = null;
      } catch (InstantiationException e) {
         view = null;
      } catch (IllegalAccessException e) {
         view = null;
      } catch (InvocationTargetException e) {
         view = null;
      }

      return (View)view;
   }
}
