// Stand-in for Firebase transport-runtime's SynchronizationGuard (shrunk to m4.b_2; not served):
// a_2 = CriticalSection, execute runs inside the guard.
package m4;

public interface b_2 {
  interface a_2 {
    Object execute();
  }
}
