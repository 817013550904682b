package app.player.events;

import app.player.events.s_2;

/**
 * Calls c0 on an s_2 object, and the constructor keeps no state.
 */
public final class SeekFinishEvent implements n6.n_2.a_2 {
    @Override
    public final void a(Object obj) {
        ((s_2) obj).c0();
    }

    public SeekFinishEvent(s_2.a_2 eventData, float value) {}
}
