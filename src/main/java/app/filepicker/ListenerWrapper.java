/*
 * Dialog click listener that hands each click, with its dialog and button index, unchanged to the
 * listener supplied at construction.
 */
package app.filepicker;

import android.content.DialogInterface;

public final class ListenerWrapper implements DialogInterface.OnClickListener {
    public final int mode;
    /**
     * Never reassigned; if it is null, every click throws a NullPointerException.
     */
    private final DialogInterface.OnClickListener listener;

    public ListenerWrapper(DialogInterface.OnClickListener onClickListener, int i) {
        this.mode = i;
        this.listener = onClickListener;
    }

    // Every mode forwards the click to the wrapped listener.
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.listener.onClick(dialogInterface, i);
    }
}
