package app.player.events;

import com.google.android.exoplayer2.Format;
import app.player.events.s_2;

/**
 * Runs three calls on an s_2 object. Variant 0 starts with i0 and B, every other value starts with
 * e0 and v, and both end with x.
 */
public final class PairedTransitionEvent implements n6.n_2.a_2 {
    public final int variant;

    @Override
    public final void a(Object obj) {
        switch (this.variant) {
            case 0:
                s_2 analyticsListener = (s_2) obj;
                analyticsListener.i0();
                analyticsListener.B();
                analyticsListener.x();
                break;
            // Any nonzero variant, including a negative one, lands here.
            default:
                s_2 analyticsListener2 = (s_2) obj;
                analyticsListener2.e0();
                analyticsListener2.v();
                analyticsListener2.x();
                break;
        }
    }

    public PairedTransitionEvent(s_2.a_2 eventData, Format data, com.google.android.exoplayer2.decoder.DecoderReuseEvaluation details, int variant) {
        this.variant = variant;
    }
}
