// Stand-in for exoplayer-dash's PlayerEmsgHandler under its shrunk name (dash.d_2; not served):
// c_2 = PlayerTrackEmsgHandler; only the types are named.
package com.google.android.exoplayer2.source.dash;

public final class d_2 {
  private d_2() {
  }

  public static final class c_2 {
  }
}
