// Stand-in for Glide's gifdecoder.GifDecoder under its shrunk name (y1.a_2): d = getNextDelay, b = advance,
// f = getCurrentFrameIndex.
package y1;

public interface a_2 {
  int d();

  void b();

  int f();
}
