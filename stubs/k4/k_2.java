// Stand-in for transport-runtime's WorkInitializer under its shrunk name (k4.k_2; not served):
// b = the event store (f = loadActiveContexts), c = the work scheduler (a = schedule).
package k4;

import e4.j_2;

public final class k_2 {
  public final EventStore b;
  public final WorkScheduler c;

  public k_2(EventStore store, WorkScheduler scheduler) {
    this.b = store;
    this.c = scheduler;
  }

  public interface EventStore {
    Iterable<j_2> f();
  }

  public interface WorkScheduler {
    void a(j_2 context, int attemptNumber);
  }
}
