package gif;

import com.bumptech.glide.load.DecodeFormat;

/**
 * Options used by the GIF decoders.
 */
public final class GifOptions {

  /**
   * The decode format to use for GIF frames.
   */
  public static final z1.d_2<DecodeFormat> DECODE_FORMAT =
      z1.d_2.a(
          "com.bumptech.glide.load.resource.gif.GifOptions.DecodeFormat",
          DecodeFormat.DEFAULT);

  /**
   * If {@code true}, the GIF stream decoder does not handle the data.
   */
  public static final z1.d_2<Boolean> DISABLE_ANIMATION =
      z1.d_2.a(
          "com.bumptech.glide.load.resource.gif.GifOptions.DisableAnimation",
          false);
}
