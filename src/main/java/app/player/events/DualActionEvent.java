/*
 * Applies one of five call patterns to an s_2 object, chosen by the variant fixed at construction.
 * The variant is the only state kept. The argument to a must be an s_2, or the cast throws
 * ClassCastException.
 */
package app.player.events;

import app.player.events.s_2;

public final class DualActionEvent implements n6.n_2.a_2 {
    public final int variant;

    @Override
    public final void a(Object obj) {
        switch (this.variant) {
            case 0:
                ((s_2) obj).z();
                return;
            case 1:
                // The two calls run on the same object, q0 before Y.
                s_2 analyticsListener = (s_2) obj;
                analyticsListener.q0();
                analyticsListener.Y();
                return;
            case 2:
                ((s_2) obj).f0();
                return;
            case 3:
                ((s_2) obj).b();
                return;
            // Any variant other than 0 to 3, including a negative one, takes this branch.
            default:
                ((s_2) obj).d0();
        }
    }

    public DualActionEvent(s_2.a_2 eventData, int value, int variant) {
        this.variant = variant;
    }
}
