package com.arthenica.ffmpegkit.usecase;

/**
 * Callbacks of one FFmpegKitUseCase run, called on the main thread. Each does nothing unless
 * overridden. Progress arrives as "<timeMs> <size>"; a run that does not succeed (a probe with no
 * output included) arrives in onFailure with its log.
 */
public class ExecuteBinaryResponseHandler {

    public void onStart() {
    }

    public void onProgress(String message) {
    }

    public void onFailure(Boolean cancelled, String output) {
    }

    public void onSuccess(String output) {
    }

    public void onFinish() {
    }
}
