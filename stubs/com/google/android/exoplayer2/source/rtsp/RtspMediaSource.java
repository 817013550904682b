// Stand-in for ExoPlayer's source.rtsp.RtspMediaSource (exoplayer-rtsp is not served); only the type is named.
package com.google.android.exoplayer2.source.rtsp;

public final class RtspMediaSource {
}
