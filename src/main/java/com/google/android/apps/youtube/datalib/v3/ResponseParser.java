package com.google.android.apps.youtube.datalib.v3;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the body of a data API response into its result object.
 */
interface ResponseParser {

  Object parse(InputStream input) throws IOException;
}
