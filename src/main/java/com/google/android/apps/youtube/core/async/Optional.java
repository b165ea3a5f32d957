/*
 * Serializable holder of one value of type T, read through get().
 */
package com.google.android.apps.youtube.core.async;

import java.io.Serializable;

public interface Optional<T> extends Serializable {

  T get();

}
