// Stand-in for Glide's load.Transformation under its shrunk name (z1.h_2): b = transform, a = updateDiskCacheKey.
package z1;

import android.content.Context;

import c2.v_2;

import java.security.MessageDigest;

public interface h_2<T> {
  v_2<T> b(Context context, v_2<T> resource, int outWidth, int outHeight);

  void a(MessageDigest messageDigest);
}
