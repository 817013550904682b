package app.player.events;

import app.player.events.s_2;

/**
 * The two constructors differ only in the order of their int and long parameters, and that order
 * alone sets the variant: 0 calls f, 1 calls b0.
 */
public final class TimedEvent implements n6.n_2.a_2 {
    public final int variant;

    @Override
    public final void a(Object obj) {

        switch (this.variant) {
            case 0:
                ((s_2) obj).f();
                return;
            default:
                ((s_2) obj).b0();
        }
    }

    /**
     * A call with two int arguments fits both constructors through widening, so the compiler
     * rejects it as ambiguous.
     */
    public TimedEvent(s_2.a_2 eventData, int intValue, long longValue) {
        this.variant = 0;
    }

    public TimedEvent(s_2.a_2 eventData, long longValue, int intValue) {
        this.variant = 1;
    }
}
