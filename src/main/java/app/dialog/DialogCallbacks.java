package app.dialog;

/**
 * Holds the action a dialog's confirm button runs.
 */
public final class DialogCallbacks {
    public Runnable callback;
}
