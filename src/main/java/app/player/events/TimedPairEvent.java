package app.player.events;

import app.player.events.s_2;

/**
 * Calls C on an s_2 object for variant 0 and m0 for any other value. The argument must be an s_2,
 * or the cast throws.
 */
public final class TimedPairEvent implements n6.n_2.a_2 {
    public final int variant;

    @Override
    public final void a(Object obj) {
        switch (this.variant) {
            case 0:
                ((s_2) obj).C();
                return;
            default:
                ((s_2) obj).m0();
        }
    }

    public TimedPairEvent(s_2.a_2 eventData, int value, long firstValue, long secondValue, int variant) {
        this.variant = variant;
    }
}
