package gif;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Option;

/**
 * Options used by the GIF decoders.
 */
public final class GifOptions {

  /**
   * The decode format to use for GIF frames.
   */
  public static final Option<DecodeFormat> DECODE_FORMAT =
      Option.memory(
          "com.bumptech.glide.load.resource.gif.GifOptions.DecodeFormat",
          DecodeFormat.DEFAULT);

  /**
   * If {@code true}, the GIF stream decoder does not handle the data.
   */
  public static final Option<Boolean> DISABLE_ANIMATION =
      Option.memory(
          "com.bumptech.glide.load.resource.gif.GifOptions.DisableAnimation",
          false);
}
