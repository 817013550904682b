package app.player.events;

import java.io.IOException;

import app.player.events.s_2;

/**
 * Applies a single fixed call, u, to an s_2 object. It keeps no state, so all instances act the
 * same way.
 */
public final class LoadErrorEvent implements n6.n_2.a_2 {
    @Override
    public final void a(Object obj) {
        ((s_2) obj).u();
    }

    public LoadErrorEvent(s_2.a_2 eventData, com.google.android.exoplayer2.source.LoadEventInfo info, com.google.android.exoplayer2.source.MediaLoadData data, IOException error, boolean flag) {}
}
