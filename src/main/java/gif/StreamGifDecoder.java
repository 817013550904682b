/*
 * Lets Glide decode GIF data that arrives as an InputStream. handles accepts a stream only when
 * DISABLE_ANIMATION is false and the header parsers report GIF, and decode reads the whole stream
 * into memory before delegating to the wrapped ByteBuffer decoder.
 */
package gif;

import android.util.Log;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

/**
 * Decodes GIF data from an {@link java.io.InputStream} by reading it into a {@link ByteBuffer}
 * and passing that to the {@link ByteBuffer} GIF decoder.
 */
public class StreamGifDecoder implements ResourceDecoder {
    public final List<ImageHeaderParser> parsers;
    public final ResourceDecoder<ByteBuffer, GifDrawable>
            gifDecoder;
    public final ArrayPool byteArrayPool;

    public StreamGifDecoder(List<ImageHeaderParser> parsers, ResourceDecoder<ByteBuffer, GifDrawable>
            gifDecoder, ArrayPool byteArrayPool) {
        this.parsers = parsers;
        this.gifDecoder = gifDecoder;
        this.byteArrayPool = byteArrayPool;
    }

    @Override
    public boolean handles(Object source,
                     Options options) throws IOException {
        // The source must be an InputStream, or the cast throws ClassCastException.
        InputStream is = ((InputStream) source);
        return !options.get(GifOptions.DISABLE_ANIMATION)
                && ImageHeaderParserUtils.getType(parsers, is, byteArrayPool)
                == ImageHeaderParser.ImageType.GIF;
    }

    @Override
    public Resource decode(Object source,
                 int width,
                 int height,
                 Options options) throws IOException {
        InputStream is = (InputStream) source;
        // Reads at most 16,384 bytes per call until read returns -1; if each read fills the chunk,
        // a 40,000-byte stream arrives as 16,384, 16,384 and 7,232 bytes.
        final int bufferSize = 16384;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream(bufferSize);
        byte[] data;
        try {
            int nRead;
            byte[] chunk = new byte[bufferSize];
            while ((nRead = is.read(chunk)) != -1) {
                buffer.write(chunk, 0, nRead);
            }
            buffer.flush();
            data = buffer.toByteArray();
        } catch (IOException e) {
            if (Log.isLoggable("StreamGifDecoder", Log.WARN)) {
                Log.w("StreamGifDecoder", "Error reading data from stream", e);
            }
            // A read error is logged at warning level when that level is enabled, and decode
            // returns null instead of throwing.
            data = null;
        }
        if (data == null) {
            return null;
        }

        ByteBuffer byteBuffer = ByteBuffer.wrap(data);
        // ByteBuffer.wrap shares the collected array without copying it again, and width, height
        // and options pass through unchanged.
        return gifDecoder.decode(byteBuffer, width, height, options);
    }
}
