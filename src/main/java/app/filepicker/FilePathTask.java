/*
 * Turns a picked content Uri into a path string in two hops: a mode-0 task does the slow lookup,
 * then posts a mode-1 task with the result to AppUtils.mainHandler, which reports to the
 * FileSelectCallback there. Both hops test the Uri string against the same RegexMatcher, and a
 * match skips the lookup. The outer ResultHolder gets the path just before onSuccess.
 */
package app.filepicker;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import app.collections.ResultHolder;

import com.arthenica.ffmpegkit.FFmpegKitConfig;

import regex.RegexMatcher;

import app.mutevideo.callbacks.FileSelectCallback;

/**
 * <p>
 * Thread to parse SAF Uri to SAF parameter.
 */
public final class FilePathTask implements Runnable {
    public final int mode;
    public final Uri uri;
    public final RegexMatcher matcher;
    /**
     * Holds a Context in mode 0 and the ResultHolder with the looked-up path in mode 1; each
     * branch of run casts it to that type.
     */
    public final Object argument;
    public final ResultHolder inputFilePath;
    public final FileSelectCallback backgroundListener;

    /**
     * Builds the mode-0 task; run it off the main thread, because it sleeps and calls
     * FFmpegKitConfig before posting anything.
     */
    public FilePathTask(Uri uri, RegexMatcher regex, Context context, ResultHolder inputFilePath, FileSelectCallback backgroundThreadListener) {
        this.mode = 0;
        this.uri = uri;
        this.matcher = regex;
        this.argument = context;
        this.inputFilePath = inputFilePath;
        this.backgroundListener = backgroundThreadListener;
    }

    /**
     * Builds the mode-1 task that mode 0 posts, so it runs on the main handler's thread, where the
     * callback is invoked.
     */
    public FilePathTask(RegexMatcher regex, Uri uri, ResultHolder inputFilePath, ResultHolder inputPath, FileSelectCallback backgroundThreadListener) {
        this.mode = 1;
        this.matcher = regex;
        this.uri = uri;
        this.inputFilePath = inputFilePath;
        this.argument = inputPath;
        this.backgroundListener = backgroundThreadListener;
    }

    // Mode 0 resolves the SAF parameter and posts mode 1 through AppUtils.mainHandler,
    // mode 1 hands the result to the listener.
    @Override
    public final void run() {
        switch (mode) {
            case 0:
                {
                    try {
                        // An interrupt only cuts this pause short; the stack trace is printed and
                        // the lookup still runs.
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    Log.d("TAG", "getFilePath: before");
                    final ResultHolder<String> inputPath = new ResultHolder<>();
                    // Starts empty, so a matching URI still passes a non-null
                    // string on.
                    inputPath.value = "";
                    try {
                        Log.d("TAG", "getFilePath: uri " + uri);
                        String _uri = uri.toString();
                        if(!matcher.matches(_uri))
                            inputPath.value = FFmpegKitConfig.getSafParameterForRead((Context) argument, uri);
                    } catch (Exception e) {
                        // A lookup that throws is logged and reported as a failure.
                        Log.e("TAG", "getFilePath: ", e);
                        AppUtils.mainHandler.post(() -> backgroundListener.onFailure("You have selected an invalid file."));
                        return;
                    }
                    Log.d("TAG", "getFilePath: " + inputPath.value);
                    // The new task carries the same matcher, Uri, outer holder and callback, so
                    // mode 1 repeats the regex test on the same string.
                    AppUtils.mainHandler.post(new FilePathTask(matcher,uri, inputFilePath, inputPath, backgroundListener));
                    return;
                }
            default:
                {
                    ResultHolder inputPath = (ResultHolder) argument;
                    String _uri = uri.toString();
                    // A Uri whose string does not match gets its path copied out and reported as
                    // success; a matching one is reported as an invalid file.
                    if (!matcher.matches(_uri)) {
                        inputFilePath.value = inputPath.value;
                        Log.d("TAG", "getFilePath: Onsuccess" + inputPath.value);
                        backgroundListener.onSuccess((String) inputFilePath.value);
                    } else {
                        backgroundListener.onFailure("You have selected an invalid file.");
                    }
                    return;
                }
        }
    }
}
