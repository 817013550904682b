// Stand-in for Glide's load.ResourceDecoder under its shrunk name (z1.f_2): a = handles, b = decode.
package z1;

import c2.v_2;

import java.io.IOException;

public interface f_2<T, Z> {
  boolean a(T source, e_2 options) throws IOException;

  v_2<Z> b(T source, int width, int height, e_2 options) throws IOException;
}
