// Stand-in for firebase-components' com.google.firebase.inject.Deferred (not served): DeferredHandler.handle.
package com.google.firebase.inject;

public interface Deferred<T> {
  interface DeferredHandler<T> {
    void handle(Provider<T> provider);
  }
}
