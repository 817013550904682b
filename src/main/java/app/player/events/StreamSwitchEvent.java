package app.player.events;

import p4.v0_2;
import app.player.events.s_2;

/**
 * Always calls T then y on the given s_2, in that order. The constructor keeps no state, so every
 * instance acts the same way.
 */
public final class StreamSwitchEvent implements n6.n_2.a_2 {
    @Override
    public final void a(Object obj) {
        s_2 analyticsListener = (s_2) obj;
        analyticsListener.T();
        analyticsListener.y();
    }

    public StreamSwitchEvent(s_2.a_2 eventData, int value, v0_2.f_2 previous, v0_2.f_2 current) {}
}
