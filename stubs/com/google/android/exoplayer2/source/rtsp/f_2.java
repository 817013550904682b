// Stand-in for the exoplayer-rtsp type shrunk to rtsp.f_2 (not served): c_2 is a callback and d_2 a value the
// lost kind 17 of MultiTaskCallback held; no member is named.
package com.google.android.exoplayer2.source.rtsp;

public final class f_2 {
  private f_2() {
  }

  public interface c_2 {
  }

  public static final class d_2 {
  }
}
