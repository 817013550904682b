package app.player.events;

import app.player.events.s_2;

/**
 * Dispatches on variant: 0 makes two calls, M then R, and 1 and 2 make one call each. Any other
 * value, negative included, calls o. The argument must be an s_2, or the cast throws.
 */
public final class StopRestartEvent implements n6.n_2.a_2 {
    public final int variant;

    @Override
    public final void a(Object obj) {
        switch (this.variant) {
            case 0:
                s_2 analyticsListener = (s_2) obj;
                analyticsListener.M();
                analyticsListener.R();
                return;
            case 1:
                ((s_2) obj).D();
                return;
            case 2:
                ((s_2) obj).q();
                return;
            default:
                ((s_2) obj).o();
        }
    }

    public StopRestartEvent(s_2.a_2 eventData, boolean flag, int variant) {
        this.variant = variant;
    }
}
