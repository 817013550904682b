/*
 * Draws a video strip and turns touches into trim and seek callbacks. setVideoPath samples up to
 * eight frames on a background thread and posts them back to the UI thread, where they are drawn
 * side by side. setProgress places the handles without reporting back. A touch picks at
 * ACTION_DOWN whether it drags the left handle, the right handle or the seek line, then reports
 * each move to the delegate between onDragStarted and onDragStopped. The handles stay within 0..1
 * with left never past right, and drags also keep them at least minProgressDiff apart.
 */
package timeline;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The video's strip: frames from the video, two handles for the chosen range and a line at the
 * last seek. Handles move as fractions 0..1 of the width (onLeft/RightProgressChanged); a touch
 * elsewhere asks for a seek as a percentage 0..100 (onSeekRequest).
 */
public class TimelineView extends View {

    /**
     * For each gesture, onDragStarted fires once, then a progress or seek call for the down and
     * each move, then onDragStopped on up or cancel.
     */
    public interface TimelineListener {
        void onDragStarted();

        void onSeekRequest(float percentage);

        void onLeftProgressChanged(float progress);

        void onRightProgressChanged(float progress);

        void onDragStopped();
    }

    /**
     * Frames are sampled at i/8 of the length for i from 0 to 7, so the last one is taken at seven
     * eighths, not at the end.
     */
    private static final int FRAME_COUNT = 8;
    private static final int NONE = 0, LEFT = 1, RIGHT = 2, SEEK = 3;

    private TimelineListener delegate;
    private long videoLength;
    private float leftProgress = 0f;
    private float rightProgress = 1f;
    private float seekProgress = 0f;
    /**
     * The minimum gap as a fraction of the width. It is applied only while dragging; setProgress
     * ignores it.
     */
    private float minProgressDiff = 0f;
    /**
     * A fixed height used by onMeasure whatever the parent offers.
     */
    private int timelineHeight = DimensionUtils.dpToPx(50f);
    /**
     * Set on ACTION_DOWN and reset to NONE on up or cancel. move acts only while it is LEFT, RIGHT
     * or SEEK.
     */
    private int dragging = NONE;
    private final List<Bitmap> frames = new ArrayList<>();
    private final Paint stripPaint = new Paint();
    private final Paint dimPaint = new Paint();
    private final Paint handlePaint = new Paint();
    private final Paint seekPaint = new Paint();
    private final int handleWidth = DimensionUtils.dpToPx(12f);

    public TimelineView(Context context) {
        this(context, null);
    }

    public TimelineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        stripPaint.setColor(Color.DKGRAY);
        dimPaint.setColor(0x99000000);
        handlePaint.setColor(Color.parseColor("#FFC107"));
        seekPaint.setColor(Color.WHITE);
        seekPaint.setStrokeWidth(DimensionUtils.dpToPx(2f));
    }

    public void setDelegate(TimelineListener delegate) {
        this.delegate = delegate;
    }

    public long getVideoLength() {
        return videoLength;
    }

    /**
     * The length is only stored for getVideoLength. Drawing does not use it.
     */
    public void setDuration(long durationMs) {
        videoLength = durationMs;
        invalidate();
    }

    public void setMinProgressDiff(float minProgressDiff) {
        this.minProgressDiff = minProgressDiff;
    }

    public void setTimelineHeight(int timelineHeight) {
        this.timelineHeight = timelineHeight;
        // requestLayout makes onMeasure run again with the new height.
        requestLayout();
    }

    public float getLeftProgress() {
        return leftProgress;
    }

    public float getRightProgress() {
        return rightProgress;
    }

    /** Moves both handles (fractions 0..1) without reporting back. */
    public void setProgress(float left, float right) {
        leftProgress = clamp(left);
        // A right value below left is raised to left. For example, setProgress(0.6, 0.4) sets both
        // handles to 0.6.
        rightProgress = Math.max(leftProgress, clamp(right));
        invalidate();
    }

    /** Loads a few frames of the video for the strip, off the main thread. */
    public void setVideoPath(Uri uri) {
        final Context context = getContext().getApplicationContext();
        // Frame extraction can be slow, so it runs on a new thread. The frames list itself is only
        // touched in the posted block.
        new Thread(() -> {
            List<Bitmap> loaded = new ArrayList<>();
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(context, uri);
                String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                // The metadata duration is in ms and getFrameAtTime takes microseconds, hence the
                // factor of 1000. For a 10 s video that gives 10,000,000 µs, with frames at 0,
                // 1.25 s and so on up to 8.75 s. A missing duration gives 0, and the loop then
                // takes no frames.
                long lengthUs = duration == null ? 0 : Long.parseLong(duration) * 1000;
                for (int i = 0; i < FRAME_COUNT && lengthUs > 0; i++) {
                    Bitmap frame = retriever.getFrameAtTime(lengthUs * i / FRAME_COUNT);
                    // A frame the retriever cannot produce is skipped, so fewer than eight frames
                    // can be drawn.
                    if (frame != null) loaded.add(frame);
                }
                retriever.release();
            } catch (Exception e) {
                // No frames: the strip stays a plain bar.
            }
            // post runs the swap on the UI thread, so onDraw never sees the list half filled.
            post(() -> {
                frames.clear();
                frames.addAll(loaded);
                invalidate();
            });
        }).start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is taken from the spec's size whatever its mode, and height is always
        // timelineHeight.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), timelineHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth(), h = getHeight();
        canvas.drawRect(0, 0, w, h, stripPaint);
        if (!frames.isEmpty()) {
            // Frames are stretched into equal slices. For example, 8 frames on an 800 px wide view
            // get 100 px each.
            float frameWidth = (float) w / frames.size();
            for (int i = 0; i < frames.size(); i++) {
                Bitmap frame = frames.get(i);
                canvas.drawBitmap(frame, new Rect(0, 0, frame.getWidth(), frame.getHeight()),
                        new RectF(i * frameWidth, 0, (i + 1) * frameWidth, h), null);
            }
        }
        // For example, on an 800 px view with left 0.25 and right 0.75, the regions 0..200 and
        // 600..800 are dimmed.
        float left = leftProgress * w, right = rightProgress * w;
        canvas.drawRect(0, 0, left, h, dimPaint);
        canvas.drawRect(right, 0, w, h, dimPaint);
        // Each handle is drawn inside the chosen range and clipped to the view's edges.
        canvas.drawRect(left, 0, Math.min(left + handleWidth, w), h, handlePaint);
        canvas.drawRect(Math.max(right - handleWidth, 0), 0, right, h, handlePaint);
        float seekX = seekProgress * w;
        canvas.drawLine(seekX, 0, seekX, h, seekPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Before layout the width is 0, and the division below would have no meaning, so the touch
        // is not handled.
        if (getWidth() == 0) return false;
        float x = event.getX();
        // Clamping keeps a finger dragged past either edge at 0 or 1.
        float fraction = clamp(x / getWidth());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The hit zone reaches 1.5 handle widths on either side of a handle's position.
                // The left handle is tested first, so it wins when both handles are close
                // together.
                float slop = handleWidth * 1.5f;
                if (Math.abs(x - leftProgress * getWidth()) <= slop) {
                    dragging = LEFT;
                } else if (Math.abs(x - rightProgress * getWidth()) <= slop) {
                    dragging = RIGHT;
                } else {
                    dragging = SEEK;
                }
                // Stops parent views such as scrolling containers from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                if (delegate != null) delegate.onDragStarted();
                // Calling move on the down event means a tap seeks at once, and a tap near a
                // handle jumps that handle to the finger.
                move(fraction);
                return true;
            case MotionEvent.ACTION_MOVE:
                move(fraction);
                return true;
            case MotionEvent.ACTION_UP:
            // A cancelled gesture ends the drag the same way as lifting the finger.
            case MotionEvent.ACTION_CANCEL:
                dragging = NONE;
                if (delegate != null) delegate.onDragStopped();
                return true;
        }
        // Other actions, such as extra pointers, go to View's default handling.
        return super.onTouchEvent(event);
    }

    private void move(float fraction) {
        if (dragging == LEFT) {
            // For example, with right at 0.8, minProgressDiff 0.1 and the finger at 0.9, left
            // becomes 0.7.
            leftProgress = Math.max(0f, Math.min(fraction, rightProgress - minProgressDiff));
            if (delegate != null) delegate.onLeftProgressChanged(leftProgress);
        } else if (dragging == RIGHT) {
            // For example, with left at 0.3, minProgressDiff 0.1 and the finger at 0.2, right
            // becomes 0.4.
            rightProgress = Math.min(1f, Math.max(fraction, leftProgress + minProgressDiff));
            if (delegate != null) delegate.onRightProgressChanged(rightProgress);
        } else if (dragging == SEEK) {
            seekProgress = fraction;
            // The seek line keeps the fraction, but the delegate gets a percentage. For example, a
            // fraction of 0.3 is reported as 30.
            if (delegate != null) delegate.onSeekRequest(fraction * 100f);
        }
        invalidate();
    }

    private static float clamp(float value) {
        return Math.max(0f, Math.min(1f, value));
    }
}
