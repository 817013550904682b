/*
 * Holds encoder entries, each pairing a resource type with a Glide ResourceEncoder for it, in a
 * public list that callers fill and read directly.
 */
package app.registry;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.load.ResourceEncoder;

public class EncoderRegistry {
  public final List<EncoderEntry<?>> entries = new ArrayList<>();

  public static final class EncoderEntry<T> {
    public final Class<T> type;
    public final ResourceEncoder<T> encoder;

    public EncoderEntry(Class<T> type, ResourceEncoder<T> encoder) {
      this.type = type;
      this.encoder = encoder;
    }
  }
}
