/*
 * Every execute overload funnels into the single-argument one, which passes the request and the
 * pooled delegate to LocalApi.execute. Target hosts and contexts are ignored, so the request's own
 * uri decides where it goes. The ResponseHandler overloads run the handler and then drain the
 * entity. Parameters and the connection manager come from the delegate.
 */
package com.google.android.apps.youtube.core.async;

import java.io.IOException;

import org.apache.http.HttpHost;
import org.apache.http.HttpRequest;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.impl.conn.PoolingHttpClientConnectionManager;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HttpContext;
import org.apache.http.util.EntityUtils;

/**
 * The app's one HttpClient: each request goes to {@link LocalApi#execute}, which answers the
 * local account's own data from the device and hands everything else to the delegate.
 */
@SuppressWarnings("deprecation")
public final class LocalApiHttpClient implements HttpClient {

  private final HttpClient delegate;

  /** The delegate speaks plain http, which is all the hosts the app names use. */
  public LocalApiHttpClient() {
    // Only the http scheme is registered in the pool's socket factory registry, so the delegate
    // has no socket factory for other schemes.
    delegate = HttpClients.custom().setConnectionManager(new PoolingHttpClientConnectionManager(
        RegistryBuilder.<ConnectionSocketFactory>create()
            .register("http", PlainConnectionSocketFactory.getSocketFactory()).build()))
        .build();
  }

  @Override
  public HttpResponse execute(HttpUriRequest request) throws IOException {
    // The one place requests leave this class; all other overloads end here.
    return LocalApi.execute(delegate, request);
  }

  @Override
  public HttpResponse execute(HttpUriRequest request, HttpContext context) throws IOException {
    return execute(request);
  }

  @Override
  public HttpResponse execute(HttpHost target, HttpRequest request) throws IOException {
    // The target is dropped and the request must be an HttpUriRequest, otherwise the cast throws
    // ClassCastException.
    return execute((HttpUriRequest) request);
  }

  @Override
  public HttpResponse execute(HttpHost target, HttpRequest request, HttpContext context)
      throws IOException {
    return execute((HttpUriRequest) request);
  }

  @Override
  public <T> T execute(HttpUriRequest request, ResponseHandler<? extends T> handler)
      throws IOException {
    HttpResponse response = execute(request);
    try {
      // The handler sees the response before its entity is drained, so it must read the body here.
      return handler.handleResponse(response);
    } finally {
      // Drains the entity even when the handler throws, so the pooled connection is released; a
      // null entity is allowed.
      EntityUtils.consumeQuietly(response.getEntity());
    }
  }

  @Override
  public <T> T execute(HttpUriRequest request, ResponseHandler<? extends T> handler,
      HttpContext context) throws IOException {
    return execute(request, handler);
  }

  @Override
  public <T> T execute(HttpHost target, HttpRequest request,
      ResponseHandler<? extends T> handler) throws IOException {
    return execute((HttpUriRequest) request, handler);
  }

  @Override
  public <T> T execute(HttpHost target, HttpRequest request,
      ResponseHandler<? extends T> handler, HttpContext context) throws IOException {
    return execute((HttpUriRequest) request, handler);
  }

  @Override
  public HttpParams getParams() {
    // Forwarded as-is.
    return delegate.getParams();
  }

  @Override
  public ClientConnectionManager getConnectionManager() {
    // The delegate's pool, not one owned by this wrapper.
    return delegate.getConnectionManager();
  }
}
