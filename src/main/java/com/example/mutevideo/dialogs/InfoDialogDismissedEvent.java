package com.example.mutevideo.dialogs;

import events.DialogEvent;

public class InfoDialogDismissedEvent extends DialogEvent {


    public InfoDialogDismissedEvent(String message, ClickedButton clickedButton) {
        // Every instance passes the same constant 1 to the superclass.
        super(message, 1);


    }

    public enum ClickedButton {
        POSITIVE, NEGATIVE, NEUTRAL
    }
}
