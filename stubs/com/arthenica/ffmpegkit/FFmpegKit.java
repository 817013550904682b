// Stand-in for FFmpegKit (com.arthenica:ffmpeg-kit, not served): runs Debian's /usr/bin/ffmpeg with the same arguments.
package com.arthenica.ffmpegkit;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class FFmpegKit {

    static final List<FFmpegSession> sessions = new CopyOnWriteArrayList<>();

    /** Runs ffmpeg on a background thread; the callbacks are called on that thread. */
    public static FFmpegSession executeWithArgumentsAsync(String[] arguments, FFmpegSessionCompleteCallback completeCallback,
                                                          LogCallback logCallback, StatisticsCallback statisticsCallback) {
        FFmpegSession session = new FFmpegSession(arguments);
        sessions.add(session);
        FFmpegKitConfig.lastSession = session;
        new Thread(() -> {
            session.run(logCallback, statisticsCallback);
            sessions.remove(session);
            if (completeCallback != null) completeCallback.apply(session);
        }, "ffmpeg-session").start();
        return session;
    }

    /** Cancels every running session. */
    public static void cancel() {
        for (FFmpegSession session : sessions) session.cancel();
    }
}
