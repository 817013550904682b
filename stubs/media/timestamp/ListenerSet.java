// Stand-in for ExoPlayer's util.ListenerSet as HandlerCallback and MultiTaskCallback name it (its members are
// private there): a_2 = Event (a = invoke), b_2 = IterationFinishedEvent (e = invoke), c_2 = ListenerHolder,
// b = the HandlerWrapper (d = hasMessages), c = the iteration-finished event, d = the listener holders.
package media.timestamp;

import java.util.concurrent.CopyOnWriteArraySet;

public final class ListenerSet {
  public final HandlerWrapper b;
  public final b_2 c;
  public final CopyOnWriteArraySet<c_2> d = new CopyOnWriteArraySet<>();

  public ListenerSet(HandlerWrapper handler, b_2 iterationFinishedEvent) {
    this.b = handler;
    this.c = iterationFinishedEvent;
  }

  public interface a_2 {
    void a(Object listener);
  }

  public interface b_2 {
    void e(Object listener, k_2 flags);
  }

  public interface HandlerWrapper {
    boolean d(int what);
  }

  public static final class c_2 {
    public final Object a;
    public k_2.b_2 b = new k_2.b_2();
    public boolean c;
    public boolean d;

    public c_2(Object listener) {
      this.a = listener;
    }
  }
}
