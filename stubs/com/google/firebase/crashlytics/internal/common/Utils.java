// Stand-in for Firebase Crashlytics' internal common.Utils (not served): c is the awaitEvenIfOnMainThread
// continuation, which releases the latch.
package com.google.firebase.crashlytics.internal.common;

import com.google.android.gms.tasks.Task;

import java.util.concurrent.CountDownLatch;

public final class Utils {
  private Utils() {
  }

  public static Object c(CountDownLatch latch, Task<?> task) {
    latch.countDown();
    return null;
  }
}
