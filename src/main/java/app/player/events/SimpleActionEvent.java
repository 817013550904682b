package app.player.events;

import app.player.events.s_2;

/**
 * Maps variants 0 to 5 to six different single calls on an s_2 object. Any other value, including
 * a negative one, calls Z. The argument must be an s_2, or the cast throws.
 */
public final class SimpleActionEvent implements n6.n_2.a_2 {
    public final int variant;

    @Override
    public final void a(Object obj) {
        switch (this.variant) {
            case 0:
                ((s_2) obj).k0();
                return;
            case 1:
                ((s_2) obj).E();
                return;
            case 2:
                ((s_2) obj).h0();
                return;
            case 3:
                ((s_2) obj).a();
                return;
            case 4:
                ((s_2) obj).A();
                return;
            case 5:
                ((s_2) obj).s();
                return;
            default:
                ((s_2) obj).Z();
        }
    }

    /**
     * Only the variant is kept, and it alone decides what a calls.
     */
    public SimpleActionEvent(s_2.a_2 eventData, int variant) {
        this.variant = variant;
    }
}
