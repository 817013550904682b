package com.example.mutevideo.promptdialog;

import events.DialogEvent;

public class PromptDialogDismissedEvent extends DialogEvent {


    public PromptDialogDismissedEvent(String message, ClickedButton clickedButton) {
        super(message, 1);


    }

    /**
     * Only two buttons here, while the info dialog also has NEUTRAL.
     */
    public enum ClickedButton {
        POSITIVE, NEGATIVE
    }
}
