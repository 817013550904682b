// Stand-in for ExoPlayer's util.ListenerSet as app/player/events names it (n6.n_2): only its Event type
// (a_2, a = invoke) is named.
package n6;

public final class n_2 {
  private n_2() {
  }

  public interface a_2 {
    void a(Object listener);
  }
}
