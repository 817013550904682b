/*
 * A DASH chunk source whose nested factory builds one per period, from a manifest, adaptation set
 * indices and a track selection. Once built, the source can take a new track selection through b,
 * or a new manifest and period index through i.
 */
package com.google.android.exoplayer2.source.dash;

import java.util.List;

import com.google.android.exoplayer2.trackselection.ExoTrackSelection;

import com.google.android.exoplayer2.upstream.LoaderErrorThrower;
import com.google.android.exoplayer2.upstream.TransferListener;

import com.google.android.exoplayer2.Format;

import com.google.android.exoplayer2.source.chunk.ChunkSource;

public interface a_2 extends ChunkSource {

  interface a_3 {

    /**
     * Gets the parts it needs to load chunks from its arguments, including the error thrower,
     * transfer listener and closed-caption formats.
     */
    a_2 a(
        LoaderErrorThrower loaderErrorThrower,
        u5.c_2 manifest,
        t5.a_2 baseUrlExclusionList,
        int periodIndex,
        int[] adaptationSetIndices,
        ExoTrackSelection trackSelection,
        int trackType,
        long elapsedRealtimeOffsetMs,
        boolean enableEventMessageTrack,
        List<Format> closedCaptionFormats,
        d_2.c_2 playerEmsgCallback,
        TransferListener transferListener);
  }

  void b(ExoTrackSelection trackSelection);

  void i(u5.c_2 newManifest, int periodIndex);
}
