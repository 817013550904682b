/*
 * Event raised when a prompt dialog is dismissed, carrying the dialog's tag and which of its two
 * buttons was clicked.
 */
package com.example.mutevideo.promptdialog;

import events.DialogEvent;

public class PromptDialogDismissedEvent extends DialogEvent {

    /** The button that dismissed the dialog. */
    public final ClickedButton clickedButton;

    public PromptDialogDismissedEvent(String tag, ClickedButton clickedButton) {
        // Passes the tag and a fixed 1 to DialogEvent.
        super(tag, 1);
        this.clickedButton = clickedButton;


    }

    public enum ClickedButton {
        POSITIVE, NEGATIVE
    }
}
