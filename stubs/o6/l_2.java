// Stand-in for ExoPlayer's video.VideoFrameReleaseHelper under its shrunk name (o6.l_2): k = vsyncDurationNs,
// l = vsyncOffsetNs; b_2 = DisplayHelper, whose Listener a_2 gets f = onDefaultDisplayChanged.
package o6;

import android.view.Display;

public final class l_2 {
  public long k;
  public long l;

  public interface b_2 {
    interface a_2 {
      void f(Display display);
    }
  }
}
