// Stand-in for the transport-runtime class shrunk to l4.d_2 (not served): b is the section MultiTaskCallback
// kind 5 runs inside the synchronization guard.
package l4;

public abstract class d_2 {
  public abstract Object b();
}
