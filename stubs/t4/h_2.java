// Stand-in for ExoPlayer's drm.DrmSessionEventListener under its shrunk name (t4.h_2): a_2 = EventDispatcher,
// e = drmSessionManagerError. This stand-in has no listeners to dispatch to.
package t4;

public interface h_2 {
  final class a_2 {
    public void e(Exception error) {
    }
  }
}
