/*
 * Supplies one ResponseParser for each list kind. Each parser reads the whole body and merges it
 * into a fresh ListResponse whose newItem creates the matching item type. The three factories
 * differ only in that item type and share read.
 */
package com.google.android.apps.youtube.datalib.v3;

import com.google.a.b.ListResponse;
import com.google.a.b.au;
import com.google.a.b.c;
import com.google.a.b.r;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The parsers of the list responses. Responses are requested with alt=proto; each parser reads
 * the body into a {@link ListResponse} of activities ({@link c}), channels ({@link r}) or videos
 * ({@link au}).
 */
final class ResponseParsers {

  private ResponseParsers() {
  }

  /**
   * Each call returns a new parser, and each parse builds a new ListResponse, so results are never
   * shared between responses.
   */
  static ResponseParser activities() {
    return new ResponseParser() {
      @Override
      public Object parse(InputStream input) throws IOException {
        return read(input, new ListResponse<c>() {
          @Override
          protected c newItem() {
            return new c();
          }
        });
      }
    };
  }

  static ResponseParser channels() {
    return new ResponseParser() {
      @Override
      public Object parse(InputStream input) throws IOException {
        return read(input, new ListResponse<r>() {
          @Override
          protected r newItem() {
            return new r();
          }
        });
      }
    };
  }

  static ResponseParser videos() {
    return new ResponseParser() {
      @Override
      public Object parse(InputStream input) throws IOException {
        return read(input, new ListResponse<au>() {
          @Override
          protected au newItem() {
            return new au();
          }
        });
      }
    };
  }

  /**
   * Reads the stream to its end in 8192-byte chunks held in memory, then merges the whole byte
   * array at once. The stream is not closed here, so the caller stays responsible for it. An empty
   * body produces a zero-length array.
   */
  private static ListResponse read(InputStream input, ListResponse response) throws IOException {
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    byte[] buffer = new byte[8192];
    // read returns -1 only at end of stream; a count of 0 writes nothing and the loop reads again.
    for (int n; (n = input.read(buffer)) != -1; ) {
      bytes.write(buffer, 0, n);
    }
    response.mergeFrom(bytes.toByteArray());
    return response;
  }
}
