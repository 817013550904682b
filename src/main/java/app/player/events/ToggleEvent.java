package app.player.events;

import app.player.events.s_2;

/**
 * Only variant is kept. Any value other than 0 calls I().
 */
public final class ToggleEvent implements n6.n_2.a_2 {
    public final int variant;

    @Override
    public final void a(Object obj) {
        switch (this.variant) {
            case 0:
                ((s_2) obj).H();
                return;
            default:
                ((s_2) obj).I();
        }
    }

    public ToggleEvent(s_2.a_2 eventData, com.google.android.exoplayer2.source.MediaLoadData data, int variant) {
        this.variant = variant;
    }
}
