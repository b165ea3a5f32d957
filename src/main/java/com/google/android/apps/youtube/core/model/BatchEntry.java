package com.google.android.apps.youtube.core.model;

/**
 * One answer of a batch request: its HTTP status code and the entity it carries.
 */
public final class BatchEntry<T> {

  public final int statusCode;
  public final T entity;

  public BatchEntry(int statusCode, T entity) {
    this.statusCode = statusCode;
    this.entity = entity;
  }
}
