/*
 * Runs one blocking HTTP exchange per call and reports it to the callback. The outcome is either
 * onResult with the converted response or onError with an IOException. That includes the
 * GDataResponseException built for error statuses, since that type is an IOException. Whatever
 * happens, the response entity is drained afterwards.
 */
package com.google.android.apps.youtube.core.async;

import com.google.android.apps.youtube.core.converter.http.RequestConverter;
import com.google.android.apps.youtube.core.converter.http.ResponseConverter;
import com.google.android.apps.youtube.core.utils.Preconditions;

import java.io.IOException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.util.EntityUtils;

/**
 * Executes each request over HTTP on the calling thread: the request converter builds the HTTP
 * request, the response converter turns a response below status 300 into the result; other
 * statuses fail with a {@link GDataResponseException}.
 */
public final class HttpRequester implements Requester {

  private final HttpClient httpClient;
  private final RequestConverter requestConverter;
  private final ResponseConverter responseConverter;

  public HttpRequester(HttpClient httpClient, RequestConverter requestConverter,
      ResponseConverter responseConverter) {
    this.httpClient = Preconditions.checkNotNull(httpClient);
    this.requestConverter = Preconditions.checkNotNull(requestConverter);
    this.responseConverter = Preconditions.checkNotNull(responseConverter);
  }

  @Override
  public void request(Object request, AsyncCallback callback) {
    HttpUriRequest httpRequest = requestConverter.convertRequest(request);
    HttpResponse response = null;
    Object result;
    try {
      // Blocks the calling thread until the response headers arrive; wrap this requester in
      // ThreadedRequester to keep it off the UI thread.
      response = httpClient.execute(httpRequest);
      int status = response.getStatusLine().getStatusCode();
      // Any status of 300 or more fails, for example 301 or 404; 200 and 204 go on to the
      // converter.
      if (status >= 300) {
        HttpEntity entity = response.getEntity();
        // The body is read into the exception here because consume below discards it. This throw
        // lands in the catch below, which aborts the request and calls onError.
        throw new GDataResponseException(status, response.getStatusLine().getReasonPhrase(),
            entity == null ? null : EntityUtils.toString(entity));
      }
      result = responseConverter.convertResponse(response);
    } catch (IOException e) {
      // Aborts the request's execution before the error is reported.
      httpRequest.abort();
      callback.onError(request, e);
      return;
    } finally {
      // Runs on both paths. onError has already been called by now, while onResult comes after
      // this. The response is null when execute itself threw.
      consume(response);
    }
    // Outside the try, so an exception thrown by the callback is not reported back to it as
    // onError.
    callback.onResult(request, result);
  }

  private static void consume(HttpResponse response) {
    HttpEntity entity = response == null ? null : response.getEntity();
    if (entity != null) {
      try {
        entity.consumeContent();
      } catch (IOException e) {
        // The connection is not reused then; the result stands.
      }
    }
  }
}
