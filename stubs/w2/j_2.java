// Stand-in for Glide's util.Util under its shrunk name (w2.j_2): d = getBitmapByteSize, answered by the served one.
package w2;

import android.graphics.Bitmap;

import com.bumptech.glide.util.Util;

public final class j_2 {
  private j_2() {
  }

  public static int d(Bitmap bitmap) {
    return Util.getBitmapByteSize(bitmap);
  }
}
