package com.google.android.youtube.api.jar.client;

import android.content.Context;
import android.util.AttributeSet;

/** The parameters of the view constructor that layout inflation calls. */
final class ViewConstructorTypes {

  static final Class<?>[] CONSTRUCTOR_TYPES = {Context.class, AttributeSet.class};

  private ViewConstructorTypes() {
  }
}
