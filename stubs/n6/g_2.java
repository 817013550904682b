// Stand-in for ExoPlayer's util.Consumer under its shrunk name (n6.g_2): b = accept.
package n6;

public interface g_2 {
  void b(Object value);
}
