package app.player.events;

import app.player.events.s_2;

/**
 * Uses a three-way dispatch on variant: 0 calls k, 1 calls S, and anything else calls p, each on
 * the s_2 passed to a. A non-s_2 argument makes the cast throw.
 */
public final class StateChangeEvent implements n6.n_2.a_2 {
    public final int variant;

    @Override
    public final void a(Object obj) {
        switch (this.variant) {
            case 0:
                ((s_2) obj).k();
                return;
            case 1:
                ((s_2) obj).S();
                return;
            default:
                ((s_2) obj).p();
        }
    }

    public StateChangeEvent(s_2.a_2 eventData, com.google.android.exoplayer2.source.LoadEventInfo info, com.google.android.exoplayer2.source.MediaLoadData data, int variant) {
        this.variant = variant;
    }
}
