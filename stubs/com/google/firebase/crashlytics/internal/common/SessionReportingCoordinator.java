// Stand-in for Firebase Crashlytics' SessionReportingCoordinator (not served): a is R8's accessor for
// onReportSendComplete; this stand-in sends no reports, so none completes.
package com.google.firebase.crashlytics.internal.common;

import com.google.android.gms.tasks.Task;

public final class SessionReportingCoordinator {
  public static boolean a(SessionReportingCoordinator coordinator, Task<?> task) {
    return false;
  }
}
