/*
 * Shares one runner for FFmpeg commands. execute calls onStart on the caller's thread and starts
 * the command asynchronously. Progress and completion are posted to the main looper: completion
 * calls onSuccess or onFailure, which also says whether the run was cancelled, and then onFinish,
 * each with the session's full log.
 */
package com.arthenica.ffmpegkit.usecase;

import android.os.Handler;
import android.os.Looper;

import com.arthenica.ffmpegkit.FFmpegKit;
import com.arthenica.ffmpegkit.ReturnCode;

/**
 * Runs FFmpeg commands through FFmpegKit and reports each run to its ExecuteBinaryResponseHandler
 * on the main thread.
 */
public class FFmpegKitUseCase {

    private static FFmpegKitUseCase instance;
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Created lazily on first use; synchronized so concurrent first calls still get one instance.
     */
    public static synchronized FFmpegKitUseCase getInstance() {
        if (instance == null) {
            instance = new FFmpegKitUseCase();
        }
        return instance;
    }

    public void execute(String[] command, ExecuteBinaryResponseHandler responseHandler) {
        responseHandler.onStart();
        FFmpegKit.executeWithArgumentsAsync(command, session -> handler.post(() -> {
            String log = session.getAllLogsAsString();
            if (ReturnCode.isSuccess(session.getReturnCode())) {
                responseHandler.onSuccess(log);
            } else {
                responseHandler.onFailure(ReturnCode.isCancel(session.getReturnCode()), log);
            }
            responseHandler.onFinish();
        }), null, statistics -> handler.post(() ->
                responseHandler.onProgress((long) statistics.getTime() + " " + statistics.getSize())));
    }

    /** Cancels the running commands; each then ends in onFailure(true, log). */
    public void cancelTask() {
        FFmpegKit.cancel();
    }
}
