/*
 * Holds one page of a feed and lets callers iterate over its entries with a for-each loop. The
 * constructor copies the entries list, so later changes to the list passed in do not reach the
 * page. Builder collects the fields and entries through chained setters and passes them to that
 * constructor in build(); ints left unset stay 0 and uris left unset stay null.
 */
package com.google.android.apps.youtube.core.model;

import android.net.Uri;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * One page of a feed: its entries, where it starts, the feed's total size and the uris of the
 * neighbouring pages (null at either end).
 */
public final class Page<T> implements Iterable<T> {

  public final int totalResults;
  public final int elementsPerPage;
  public final int startIndex;
  public final Uri previousUri;
  public final Uri nextUri;
  public final List<T> entries;

  public Page(int totalResults, int elementsPerPage, int startIndex, Uri previousUri,
      Uri nextUri, List<T> entries) {
    this.totalResults = totalResults;
    this.elementsPerPage = elementsPerPage;
    this.startIndex = startIndex;
    this.previousUri = previousUri;
    this.nextUri = nextUri;
    // The copy also isolates a built page from its Builder, whose own list keeps growing if
    // addEntries is called after build.
    this.entries = new ArrayList<T>(entries);
  }

  @Override
  public Iterator<T> iterator() {
    return entries.iterator();
  }

  public static final class Builder {

    private int totalResults;
    private int elementsPerPage;
    private int startIndex;
    private Uri previousUri;
    private Uri nextUri;
    /**
     * Raw list, so build() yields a raw Page; entries keep call order and duplicates are kept.
     */
    private final List entries = new ArrayList();

    public Builder totalResults(int totalResults) {
      this.totalResults = totalResults;
      return this;
    }

    public Builder elementsPerPage(int elementsPerPage) {
      this.elementsPerPage = elementsPerPage;
      return this;
    }

    public Builder startIndex(int startIndex) {
      this.startIndex = startIndex;
      return this;
    }

    public Builder previousUri(Uri previousUri) {
      this.previousUri = previousUri;
      return this;
    }

    public Builder nextUri(Uri nextUri) {
      this.nextUri = nextUri;
      return this;
    }

    /**
     * Appends rather than replaces: adding [a, b] and then [c] gives [a, b, c]; a null list throws
     * NullPointerException from addAll.
     */
    public Builder addEntries(List entries) {
      this.entries.addAll(entries);
      return this;
    }

    /**
     * May be called more than once; a second build after more addEntries holds the extra entries
     * while the first page does not.
     */
    public Page build() {
      return new Page(totalResults, elementsPerPage, startIndex, previousUri, nextUri, entries);
    }
  }
}
