package app.mutevideo.callbacks;

/**
 * Result of resolving a picked file's readable path.
 */
public interface FileSelectCallback {
    void onSuccess(String inputFilePath);

    void onFailure(String message);
}
