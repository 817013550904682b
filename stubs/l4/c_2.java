// Stand-in for the transport-runtime class shrunk to l4.c_2 (not served): e is the section MultiTaskCallback
// kind 7 runs inside the synchronization guard.
package l4;

public abstract class c_2 {
  public abstract Object e();
}
