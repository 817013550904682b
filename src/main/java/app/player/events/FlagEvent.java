package app.player.events;

import app.player.events.s_2;

/**
 * Calls e on an s_2 object for variant 0 and G for every other variant. The argument must be an
 * s_2, or the cast throws ClassCastException.
 */
public final class FlagEvent implements n6.n_2.a_2 {
    public final int variant;

    @Override
    public final void a(Object obj) {
        switch (this.variant) {
            case 0:
                ((s_2) obj).e();
                return;
            default:
                ((s_2) obj).G();
        }
    }

    public FlagEvent(s_2.a_2 eventData, boolean flag, int value, int variant) {
        this.variant = variant;
    }
}
