// Stand-in for Firebase Crashlytics' CrashlyticsNativeComponentDeferredProxy (not served): a is R8's accessor for
// the lambda that takes the native component once its provider becomes available.
package com.google.firebase.crashlytics.internal;

import com.google.firebase.inject.Provider;

public final class CrashlyticsNativeComponentDeferredProxy {
  public Provider<?> provider;

  public static void a(CrashlyticsNativeComponentDeferredProxy proxy, Provider<?> provider) {
    proxy.provider = provider;
  }
}
