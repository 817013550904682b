package app.player.events;

import app.player.events.s_2;

/**
 * Applies one of four single calls to an s_2 object, picked by variant. Any variant outside 0 to 2
 * falls through to w, and an argument that is not an s_2 makes the cast throw.
 */
public final class ErrorEvent implements n6.n_2.a_2 {
    public final int variant;

    @Override
    public final void a(Object obj) {
        switch (this.variant) {
            case 0:
                ((s_2) obj).W();
                return;
            case 1:
                ((s_2) obj).P();
                return;
            case 2:
                ((s_2) obj).n();
                return;
            default:
                ((s_2) obj).w();
        }
    }

    public ErrorEvent(s_2.a_2 eventData, Exception error, int variant) {
        this.variant = variant;
    }
}
