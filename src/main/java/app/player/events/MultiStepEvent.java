package app.player.events;

import app.player.events.s_2;

/**
 * Makes a pair of calls on an s_2 object, chosen by variant, and each pair runs in the order
 * written. Variants 0 and 1 both end with F, while 2 and the default both end with g.
 */
public final class MultiStepEvent implements n6.n_2.a_2 {
    public final int variant;

    @Override
    public final void a(Object obj) {
        switch (this.variant) {
            case 0:
                s_2 analyticsListener = (s_2) obj;
                analyticsListener.a0();
                analyticsListener.F();
                return;
            case 1:
                s_2 analyticsListener2 = (s_2) obj;
                analyticsListener2.h();
                analyticsListener2.F();
                return;
            case 2:
                s_2 analyticsListener3 = (s_2) obj;
                analyticsListener3.c();
                analyticsListener3.g();
                return;
            // Every variant other than 0, 1 and 2, including a negative one, lands here and calls
            // m then g.
            default:
                s_2 analyticsListener4 = (s_2) obj;
                analyticsListener4.m();
                analyticsListener4.g();
        }
    }

    public MultiStepEvent(s_2.a_2 eventData, com.google.android.exoplayer2.decoder.DecoderCounters details, int variant) {
        this.variant = variant;
    }
}
