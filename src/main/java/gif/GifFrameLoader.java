/*
 * Chains GIF frame loads through Glide: loadNextFrame advances the decoder, starts an uncached
 * bitmap request for the new frame into a FrameTarget, and the target posts itself to a
 * main-looper handler timed for when the frame's delay expires. The handler calls onFrameReady,
 * which makes the frame current, notifies the listeners, posts a clear for the replaced frame and
 * calls loadNextFrame again, so loading continues while isRunning is true. isLoadPending keeps one
 * request in flight, and a frame that finishes while not running waits in pendingFrame until the
 * next loadNextFrame call.
 */
package gif;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.signature.ObjectKey;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import com.bumptech.glide.util.Util;

import com.bumptech.glide.load.Transformation;

/**
 * Loads the frames of an animated GIF one at a time. Each frame is loaded asynchronously and
 * handed to the listeners once the frame's delay has passed.
 */
public class GifFrameLoader {


    public final RequestManager requestManager;
    public final Handler handler;
    public final List<FrameListener> callbacks;
    public final BitmapPool bitmapPool;
    public final GifDecoder decoder;
    public FrameTarget loadingFrame;
    public Bitmap firstFrame;
    public boolean isRunning;
    public boolean isLoadPending;
    public boolean isCleared;
    public FrameTarget currentFrame;
    public FrameTarget pendingFrame;
    public Transformation<Bitmap> transformation;
    public int frameWidth;
    public int frameHeight;
    public int frameSize;
    public RequestBuilder<Bitmap> requestBuilder;

    /**
     * The bitmap builder turns off disk and memory caching and sizes every frame to width by
     * height.
     */
    public GifFrameLoader(Glide glide, GifDecoder decoder, int width, int height,
                          Transformation<Bitmap> transformation, Bitmap firstFrame) {
        BitmapPool bitmapPool = glide.getBitmapPool();
        RequestManager requestManager = Glide.with(glide.getContext());
        RequestManager bitmapRequestManager = Glide.with(glide.getContext());
        RequestBuilder<Bitmap> requestBuilder =
                bitmapRequestManager.asBitmap()
                        .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).useAnimationPool(true).skipMemoryCache(true).override(width, height));
        this.callbacks = new ArrayList<>();
        this.requestManager = requestManager;
        // The main looper runs onFrameReady and the clearing of old targets on the main thread,
        // whatever thread Glide delivers from.
        Handler handler = new Handler(Looper.getMainLooper(), new MessageCallback());
        this.bitmapPool = bitmapPool;
        this.handler = handler;
        this.requestBuilder = requestBuilder;

        this.decoder = decoder;

        setFrameTransformation(transformation, firstFrame);
    }

    /**
     * Both arguments must be non-null or requireNonNull throws NullPointerException; the size
     * fields come from firstFrame, e.g. a 100×50 ARGB_8888 bitmap gives frameSize 100 × 50 × 4 =
     * 20,000 bytes.
     */
    public void setFrameTransformation(Transformation<Bitmap> transformation, Bitmap firstFrame) {
        this.transformation =
                Objects.requireNonNull(transformation,
                        "Argument must not be null");
        this.firstFrame = Objects.requireNonNull(firstFrame,
                "Argument must not be null");
        requestBuilder =
                requestBuilder.apply(new RequestOptions().transform(transformation));
        frameSize = Util.getBitmapByteSize(firstFrame);
        frameWidth = firstFrame.getWidth();
        frameHeight = firstFrame.getHeight();
    }

    @SuppressWarnings("WeakerAccess")
    public void onFrameReady(FrameTarget frame) {
        // Clearing the flag first lets the loadNextFrame call at the end start another request.
        isLoadPending = false;
        if (isCleared) {
            handler.obtainMessage(Message_FRAME_CLEARED, frame).sendToTarget();
            return;
        }

        if (!isRunning) {
            // The next loadNextFrame call while running delivers this frame instead of starting a
            // new request.
            pendingFrame = frame;
            return;
        }


        // A target whose bitmap was cleared carries null; the current frame is then kept and
        // loading just continues.
        if (frame.resource != null) {
            if (firstFrame != null) {
                // The initial bitmap goes back to the pool once the first loaded frame replaces
                // it.
                bitmapPool.put(firstFrame);
                firstFrame = null;
            }
            FrameTarget previous = currentFrame;
            currentFrame = frame;
            for (int i = callbacks.size() - 1; i >= 0; i--) {
                FrameListener cb = callbacks.get(i);
                cb.onFrameAvailable();
            }
            if (previous != null) {
                // The replaced frame's request is released through a posted message, after every
                // listener has been told about the new frame.
                handler.obtainMessage(Message_FRAME_CLEARED, previous).sendToTarget();
            }
        }

        loadNextFrame();
    }

    public final void loadNextFrame() {
        if (!isRunning || isLoadPending) {
            return;
        }
        if (pendingFrame != null) {
            FrameTarget temp = pendingFrame;
            pendingFrame = null;
            onFrameReady(temp);
            return;
        }
        // Set before the request starts so further calls return early until onFrameReady runs.
        isLoadPending = true;

        // The delay is read before advance(); e.g. a delay of 100 at uptime 5,000 gives targetTime
        // 5,100.
        int delay = decoder.getNextDelay();
        long targetTime = SystemClock.uptimeMillis() + delay;

        decoder.advance();
        loadingFrame = new FrameTarget(handler, decoder.getCurrentFrameIndex(), targetTime);
        // A random signature gives each request a distinct cache key, so Glide does not reuse an
        // earlier frame's bitmap for the same decoder model.
        RequestBuilder<Bitmap> loadBuilder = requestBuilder.apply(new RequestOptions().signature(new ObjectKey(Math.random())));
        loadBuilder = loadBuilder.load(decoder);
        loadBuilder.into(loadingFrame);
    }

    public interface FrameListener {
        void onFrameAvailable();
    }

    public static class FrameTarget extends CustomTarget<Bitmap> {
        public final Handler handler;
        public final int index;
        public final long targetTime;
        public Bitmap resource;

        public FrameTarget(Handler handler, int index, long targetTime) {
            this.handler = handler;
            this.index = index;
            this.targetTime = targetTime;
        }

        @Override
        public void onResourceReady(Bitmap resource,
                                    Transition<? super Bitmap> glideAnimation) {
            // The message is scheduled on the uptime clock, so a frame that decodes early waits
            // out its delay while a late one is handled at once.
            this.resource = (Bitmap) resource;
            Message msg = handler.obtainMessage(Message_FRAME_READY, this);
            handler.sendMessageAtTime(msg, targetTime);
        }

        @Override
        public void onLoadCleared(Drawable placeholder) {
            // Dropping the bitmap here is what onFrameReady later sees as a null resource.
            resource = null;
        }
    }

    private static final int Message_FRAME_READY = 1;
    private static final int Message_FRAME_CLEARED = 2;

    public class MessageCallback implements Handler.Callback {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == Message_FRAME_READY) {
                FrameTarget target = (FrameTarget) msg.obj;
                onFrameReady(target);
                return true;
            } else if (msg.what == Message_FRAME_CLEARED) {
                FrameTarget target = (FrameTarget) msg.obj;
                // Releases the Glide request behind a frame that is no longer current.
                requestManager.clear(target);
            }
            return false;
        }
    }
}
