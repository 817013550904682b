// Stand-in for transport-runtime's logging.Logging under its shrunk name (e.g_2; not served):
// g = d (debug with one argument), j = e (error), m = i (info).
package e;

import android.util.Log;

public final class g_2 {
  private g_2() {
  }

  public static void g(String tag, String format, Object arg) {
    Log.d(tag, String.format(format, arg));
  }

  public static void j(String tag, String message, Throwable error) {
    Log.e(tag, message, error);
  }

  public static void m(String tag, String message) {
    Log.i(tag, message);
  }
}
