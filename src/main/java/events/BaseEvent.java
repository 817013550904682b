package events;

/**
 * An EventBus event with the tag of the fragment that sent it and its kind.
 */
public class BaseEvent {
    public final String tag;
    public final int type;

    public BaseEvent(String tag, int type) {
        this.tag = tag;
        this.type = type;
    }
}
