/*
 * Runnable that executes one request on the shared executor and reports its result or
 * RequestException, a runtime failure wrapped in one, to the paired future.
 */
package com.google.android.apps.youtube.datalib.v3;

final class RequestTask implements Runnable {
  final ApiRequest request;
  final ResponseFuture future;

  RequestTask(ApiRequest rawRequest, ResponseFuture future) {
    this.request = rawRequest;
    this.future = future;
  }

  @Override
  public void run() {
    try {
      future.setResult(request.execute());
    } catch (RequestException e) {
      future.setError(e);
    } catch (RuntimeException e) {
      future.setError(new RequestException(e));
    }
  }
}
