// Stand-in for RangeSeekBar (org.florescu.android.rangeseekbar, not served): a bar with two thumbs over a range of Long values.
package org.florescu.android.rangeseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Values are whole numbers (the trim screen uses seconds). Dragging moves the thumb nearest to the
 * touch; the listener hears the selected minimum and maximum (as Long) when the finger lifts.
 */
public class RangeSeekBar extends View {
    /** Hears the selected minimum and maximum. */
    public interface OnRangeSeekBarChangeListener {
        void onRangeSeekBarValuesChanged(RangeSeekBar bar, Object minValue, Object maxValue);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private long absoluteMin = 0;
    private long absoluteMax = 100;
    private long selectedMin = 0;
    private long selectedMax = 100;
    private boolean draggingMin;
    private OnRangeSeekBarChangeListener listener;

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRangeValues(Long min, Long max) {
        absoluteMin = min;
        absoluteMax = Math.max(max, min + 1);
        selectedMin = absoluteMin;
        selectedMax = absoluteMax;
        invalidate();
    }

    public Long getSelectedMinValue() {
        return selectedMin;
    }

    public Long getSelectedMaxValue() {
        return selectedMax;
    }

    public void setOnRangeSeekBarChangeListener(OnRangeSeekBarChangeListener listener) {
        this.listener = listener;
    }

    private float padding() {
        return getHeight() / 2f;
    }

    private float toX(long value) {
        return padding() + (getWidth() - 2 * padding()) * (value - absoluteMin) / (float) (absoluteMax - absoluteMin);
    }

    private long toValue(float x) {
        float width = getWidth() - 2 * padding();
        float fraction = width <= 0 ? 0 : Math.min(1f, Math.max(0f, (x - padding()) / width));
        return absoluteMin + Math.round(fraction * (absoluteMax - absoluteMin));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        long value = toValue(event.getX());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Any touch moves the nearer thumb straight to it, with ties going to the minimum
                // thumb (selected 10 to 20, a touch at 15 picks the minimum). The library's bar
                // instead starts a drag only when the touch lands on a thumb.
                draggingMin = Math.abs(value - selectedMin) <= Math.abs(value - selectedMax);
                // fall through: the thumb jumps to the touch
            case MotionEvent.ACTION_MOVE:
                if (draggingMin) selectedMin = Math.min(value, selectedMax);
                else selectedMax = Math.max(value, selectedMin);
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                // The listener hears only on lift here, while the library can also report during
                // the drag when asked to.
                if (listener != null) listener.onRangeSeekBarValuesChanged(this, selectedMin, selectedMax);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        paint.setStrokeWidth(getHeight() / 6f);
        paint.setColor(0xFF9E9E9E);
        canvas.drawLine(padding(), y, getWidth() - padding(), y, paint);
        paint.setColor(0xFF1E88E5);
        canvas.drawLine(toX(selectedMin), y, toX(selectedMax), y, paint);
        canvas.drawCircle(toX(selectedMin), y, getHeight() / 3f, paint);
        canvas.drawCircle(toX(selectedMax), y, getHeight() / 3f, paint);
    }
}
