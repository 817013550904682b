package com.google.android.exoplayer2.source.dash;

import java.util.List;

import k6.g_2;

import m6.e0_2;
import m6.j0_2;

import p4.d0_2;

import s5.i_2;

public interface a_2 extends i_2 {

  interface a_3 {

    /**
     * periodIndex and trackType are both int, so passing them in swapped order still compiles
     * without error.
     */
    a_2 a(
        e0_2 loaderErrorThrower,
        u5.c_2 manifest,
        t5.a_2 baseUrlExclusionList,
        int periodIndex,
        int[] adaptationSetIndices,
        g_2 trackSelection,
        int trackType,
        long elapsedRealtimeOffsetMs,
        boolean enableEventMessageTrack,
        List<d0_2> closedCaptionFormats,
        d_2.c_2 playerEmsgCallback,
        j0_2 transferListener);
  }

  void b(g_2 trackSelection);

  void i(u5.c_2 newManifest, int periodIndex);
}
