/*
 * Holds the collaborators passed in at construction (header parsers, a b_2, an array pool and a
 * content resolver) as final fields, together with one shared n1.a_2 instance.
 */
package b2;

import android.content.ContentResolver;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import java.util.List;

public class c_2 {
  public static final n1.a_2 f = new n1.a_2(1);
  public final n1.a_2 a;
  public final b_2 b;
  public final ArrayPool c;
  public final ContentResolver d;
  public final List<ImageHeaderParser> e;

  public c_2(
          List<ImageHeaderParser> parsers, b_2 b, ArrayPool c, ContentResolver contentResolver) {
    // Every instance reuses the static f rather than getting its own.
    this.a = f;
    this.b = b;
    this.c = c;
    this.d = contentResolver;
    this.e = parsers;
  }
}
