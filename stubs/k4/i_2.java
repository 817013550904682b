// Stand-in for the transport-runtime scheduling class shrunk to k4.i_2 (not served): MultiTaskCallback kind 6
// runs i.a() inside the synchronization guard.
package k4;

public final class i_2 {
  public final Section i;

  public i_2(Section section) {
    this.i = section;
  }

  public interface Section {
    void a();
  }
}
