// Stand-in for FFmpegKit's FFmpegSession (com.arthenica:ffmpeg-kit, not served): one run of Debian's /usr/bin/ffmpeg.
package com.arthenica.ffmpegkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Unlike FFmpegKit's session, this one keeps no state, session id, start or end time or failure
 * stack trace, only its arguments, logs and return code.
 */
public class FFmpegSession {

    private final String[] arguments;
    private final StringBuffer logs = new StringBuffer();
    private volatile Process process;
    private volatile boolean cancelled;
    private ReturnCode returnCode;

    FFmpegSession(String[] arguments) {
        this.arguments = arguments;
    }

    void run(LogCallback logCallback, StatisticsCallback statisticsCallback) {
        // -nostdin: never wait for an answer on stdin; -progress pipe:1: key=value progress on stdout
        List<String> command = new ArrayList<>(Arrays.asList("/usr/bin/ffmpeg", "-nostdin", "-progress", "pipe:1"));
        command.addAll(Arrays.asList(arguments));
        try {
            synchronized (this) {
                if (cancelled) throw new InterruptedException("cancelled");
                process = new ProcessBuilder(command).start();
            }
            Thread logReader = new Thread(() -> {
                try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getErrorStream()))) {
                    String line;
                    while ((line = reader.readLine()) != null) {
                        logs.append(line).append('\n');
                        if (logCallback != null) logCallback.apply(new Log(line));
                    }
                } catch (Exception ignored) {
                }
            });
            logReader.start();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                long timeUs = 0;
                long size = 0;
                String line;
                while ((line = reader.readLine()) != null) {
                    if (line.startsWith("out_time_us=")) timeUs = parse(line, timeUs);
                    else if (line.startsWith("total_size=")) size = parse(line, size);
                    else if (line.startsWith("progress=") && statisticsCallback != null) {
                        // Only time and size are filled here, while FFmpegKit's statistics also
                        // report frame number, fps, quality, bitrate and speed.
                        statisticsCallback.apply(new Statistics(timeUs / 1000.0, size));
                    }
                }
            }
            int rc = process.waitFor();
            logReader.join();
            returnCode = new ReturnCode(cancelled ? ReturnCode.CANCEL : rc);
        } catch (Exception e) {
            logs.append(e).append('\n');
            returnCode = new ReturnCode(cancelled ? ReturnCode.CANCEL : 1);
        }
    }

    private static long parse(String line, long fallback) {
        try {
            return Long.parseLong(line.substring(line.indexOf('=') + 1).trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    synchronized void cancel() {
        cancelled = true;
        if (process != null) process.destroy();
    }

    public String[] getArguments() {
        return arguments;
    }

    public ReturnCode getReturnCode() {
        return returnCode;
    }

    public String getAllLogsAsString() {
        return logs.toString();
    }
}
