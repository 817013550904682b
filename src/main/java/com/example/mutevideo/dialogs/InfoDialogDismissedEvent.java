/*
 * Event raised when an info dialog is dismissed, carrying the dialog's tag and which of its three
 * buttons was clicked.
 */
package com.example.mutevideo.dialogs;

import events.DialogEvent;

public class InfoDialogDismissedEvent extends DialogEvent {

    /** The button that dismissed the dialog. */
    public final ClickedButton clickedButton;

    public InfoDialogDismissedEvent(String tag, ClickedButton clickedButton) {
        // Passes the tag and a fixed 1 to DialogEvent.
        super(tag, 1);
        this.clickedButton = clickedButton;


    }

    public enum ClickedButton {
        POSITIVE, NEGATIVE, NEUTRAL
    }
}
