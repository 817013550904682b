// Stand-in for FFmpegKit's Statistics (com.arthenica:ffmpeg-kit, not served): progress of an ffmpeg run.
package com.arthenica.ffmpegkit;

public class Statistics {

    private final double time;
    private final long size;

    public Statistics(double time, long size) {
        this.time = time;
        this.size = size;
    }

    /** Processed media time in milliseconds. */
    public double getTime() {
        return time;
    }

    /** Output size in bytes so far. */
    public long getSize() {
        return size;
    }
}
