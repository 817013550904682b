package events;

/**
 * An event a dialog posts when it is dismissed.
 */
public class DialogEvent extends BaseEvent {
    public DialogEvent(String tag, int type) {
        super(tag, type);
    }
}
