package app.player.events;

import app.player.events.s_2;

/**
 * Calls O on an s_2 object for variant 0 and X for every other value. The argument must be an s_2,
 * or the cast throws ClassCastException.
 */
public final class TextEvent implements n6.n_2.a_2 {
    public final int variant;

    @Override
    public final void a(Object obj) {
        switch (this.variant) {
            case 0:
                ((s_2) obj).O();
                return;
            default:
                ((s_2) obj).X();
        }
    }

    public TextEvent(s_2.a_2 eventData, String text, int variant) {
        this.variant = variant;
    }
}
