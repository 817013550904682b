// Stand-in for the exoplayer-rtsp type shrunk to rtsp.b_2 and its nested callback a_2 (not served; the kind of
// MultiTaskCallback that served it lost its body, so no member is named).
package com.google.android.exoplayer2.source.rtsp;

public interface b_2 {
  interface a_2 {
  }
}
