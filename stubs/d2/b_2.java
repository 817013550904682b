// Stand-in for Glide's load.engine.bitmap_recycle.ArrayPool under its shrunk name (d2.b_2). It extends the
// served interface because StreamGifDecoder hands it to the real ImageHeaderParserUtils.getType.
package d2;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

public interface b_2 extends ArrayPool {
}
