/*
 * Wraps another RequestHandler, passing matching through unchanged and post-processing each
 * fetched future.
 */
package ads.core;

import com.google.common.util.concurrent.ListenableFuture;

public final class ListenableRequestHandler implements RequestHandler {
  public final RequestHandler delegate;
  public final ResultTransform timeout;

  @Override
  public final ListenableFuture fetchAsync(AdRequestContext fingerprintManager, AdResponseContext contentFetcher) {
    var wrappedFuture = this.delegate.fetchAsync(fingerprintManager, contentFetcher);
    // The delegate's future, the ResultTransform and the shared ExecutorPool go to
    // ComparatorUtil.transform, and its future is returned in place of the delegate's.
    return util.ComparatorUtil.transform(wrappedFuture, timeout, ExecutorPool.shared);
  }

  public ListenableRequestHandler(RequestHandler delegate, ResultTransform timeout) {
    this.delegate = delegate;
    this.timeout = timeout;
  }

  @Override
  public final boolean matches(AdRequestContext fingerprintManager, AdResponseContext contentFetcher) {
    return this.delegate.matches(fingerprintManager, contentFetcher);
  }

}
