/*
 * Posts form-encoded fields to a server on localhost and parses its reply, one record per line.
 * post builds the URL from the port setting, writes encode(fields), checks for HTTP 200 and runs
 * each non-empty reply line through decode. LocalScreenStorage also uses encode and decode to
 * store records, so the two must stay in step.
 */
package com.google.android.ytremote.backend.impl;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Talks to the pairing/lounge server on this machine, whose port is the "ytremote.port" setting
 * (8090 if unset). Requests are form posts; the answer is one record a line, each record a
 * form-encoded set of fields.
 */
public final class LoungeHttp {

  private LoungeHttp() {
  }

  public static List<Map<String, String>> post(String path, String... fields) throws IOException {
    // Integer.getInteger reads a JVM system property; when it is unset or not a number, 8090 is
    // used.
    URL url = new URL("http://localhost:" + Integer.getInteger("ytremote.port", 8090) + path);
    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
    try {
      connection.setDoOutput(true);
      connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
      OutputStream out = connection.getOutputStream();
      out.write(encode(fields).getBytes("UTF-8"));
      out.close();
      // Any status but 200 throws, so CloudScreenStorage treats it like a network failure.
      if (connection.getResponseCode() != 200) {
        throw new IOException(path + " failed with HTTP " + connection.getResponseCode());
      }
      BufferedReader in =
          new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
      List<Map<String, String>> records = new ArrayList<Map<String, String>>();
      for (String line = in.readLine(); line != null; line = in.readLine()) {
        if (line.length() > 0) {
          records.add(decode(line));
        }
      }
      in.close();
      return records;
    } finally {
      // The connection is closed in every case, including the throws above.
      connection.disconnect();
    }
  }

  /** Encodes name, value pairs as one record; null values are left out. */
  static String encode(String... fields) {
    StringBuilder record = new StringBuilder();
    try {
      // Fields are read as name, value pairs, and an odd trailing name has no value and is
      // dropped; encode("screen_id", "a b", "name", null) gives "screen_id=a+b".
      for (int i = 0; i + 1 < fields.length; i += 2) {
        if (fields[i + 1] != null) {
          // Only values are URL-encoded, which turns a newline into %0A so a record stays on one
          // line; names are appended as they are.
          record.append(record.length() == 0 ? "" : "&").append(fields[i]).append('=')
              .append(URLEncoder.encode(fields[i + 1], "UTF-8"));
        }
      }
    } catch (UnsupportedEncodingException e) {
      // Every Java platform supports UTF-8, so this branch is not expected to run.
      throw new AssertionError(e);
    }
    return record.toString();
  }

  static Map<String, String> decode(String record) {
    Map<String, String> fields = new HashMap<String, String>();
    try {
      for (String field : record.split("&")) {
        int equals = field.indexOf('=');
        // A field with no '=' or with an empty name is dropped; the first '=' splits, so "k=a=b"
        // gives k mapped to "a=b", and a repeated name keeps its last value.
        if (equals > 0) {
          fields.put(field.substring(0, equals),
              URLDecoder.decode(field.substring(equals + 1), "UTF-8"));
        }
      }
    } catch (UnsupportedEncodingException e) {
      throw new AssertionError(e);
    }
    return fields;
  }
}
