package com.google.android.apps.youtube.datalib.v3;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The parsers of the list responses. Responses are requested with alt=proto; the parsers read
 * the body and return its protobuf wire bytes (byte[]), since the list response messages are
 * not in the tree.
 */
final class ResponseParsers {

  private static final ResponseParser PROTO_BYTES = new ResponseParser() {
    @Override
    public Object parse(InputStream input) throws IOException {
      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      byte[] buffer = new byte[8192];
      for (int n; (n = input.read(buffer)) != -1; ) {
        bytes.write(buffer, 0, n);
      }
      return bytes.toByteArray();
    }
  };

  private ResponseParsers() {
  }

  static ResponseParser activities() {
    return PROTO_BYTES;
  }

  static ResponseParser channels() {
    return PROTO_BYTES;
  }

  static ResponseParser videos() {
    return PROTO_BYTES;
  }
}
