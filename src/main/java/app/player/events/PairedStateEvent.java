package app.player.events;

import app.player.events.s_2;

/**
 * Runs three calls on an s_2 object. Variant 0 starts with l0 and V, any other value starts with
 * j0 and N, and both finish with U.
 */
public final class PairedStateEvent implements n6.n_2.a_2 {
    public final int variant;

    @Override
    public final void a(Object obj) {
        switch (this.variant) {
            case 0:
                s_2 analyticsListener = (s_2) obj;
                analyticsListener.l0();
                analyticsListener.V();
                analyticsListener.U();
                // This break acts like a return, since nothing follows the switch.
                break;
            default:
                s_2 analyticsListener2 = (s_2) obj;
                analyticsListener2.j0();
                analyticsListener2.N();
                analyticsListener2.U();
                break;
        }
    }

    public PairedStateEvent(s_2.a_2 eventData, String text, long firstValue, long secondValue, int variant) {
        this.variant = variant;
    }
}
