/*
 * Draws a horizontal timeline bar with a highlighted range between two thumbs, and lets the user
 * drag either thumb or the whole range while positions are reported in milliseconds. Both range
 * ends are kept as fractions of the view width. The setters turn milliseconds into fractions by
 * dividing by timelineDuration, and touch handling turns fractions back by multiplying, then
 * passes the results to TimelineCallback. trackDuration and timelineDuration together size the
 * gradient on the range paint, so changing either one, attaching and measuring all rebuild that
 * shader. Touch runs in order: DOWN picks an ActionMode, MOVE updates the fractions, and UP or
 * CANCEL normalises them and reports the final range.
 */
package selsatra.nightcode.timeline.audio

import alyaanah.video_converter.mutevideo.R
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Shader
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import androidx.core.graphics.drawable.toBitmap
import kotlin.math.max
import kotlin.math.min
import app.scale.ScaleUtils
import app.scale.ScaleUtils.applyScale

class AudioTimelineView : View {
    /**
     * Stores the end as a fraction of timelineDuration, for example 9000 of 12000 gives 0.75, and
     * does not clamp it to 0..1 or keep it at or above leftProgress.
     */
    fun setRightProgress(progress: Long) {
        rightProgress = (progress.toFloat() / timelineDuration)
        invalidate()
    }

    /**
     * Same conversion as setRightProgress, for example 3000 of 12000 gives 0.25, also with no
     * clamping or ordering against rightProgress.
     */
    fun setLeftProgress(progress: Long) {
        leftProgress = (progress.toFloat() / timelineDuration)
        invalidate()
    }

    var callback: TimelineCallback? = null
    /**
     * Each setter passes the new value together with the other duration to updateProgressShader,
     * so the gradient length always matches the latest pair.
     */
    var timelineDuration: Long = 0
        set(value) {
            field = value
            updateProgressShader(trackDuration, field)
            invalidate()
        }
    var trackDuration: Long = 0
        set(value) {
            field = value
            updateProgressShader(field, timelineDuration)
            invalidate()
        }

    /**
     * Assigning each duration to itself runs its custom setter again, rebuilding the shader and
     * invalidating now that the view is attached.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        trackDuration = trackDuration
        timelineDuration = timelineDuration
        updateProgressShader(trackDuration, timelineDuration)


    }


    /**
     * Every position passed here is timelineDuration multiplied by a fraction from 0 to 1,
     * truncated to a Long.
     */
    interface TimelineCallback {
        fun onLeftThumbMoved(position: Long)
        fun onRightThumbMoved(position: Long)
        fun onRangeDragged(startMillis: Long, endMillis: Long)
        fun onRangeReleased(startMillis: Long, endMillis: Long)
    }


    /**
     * Read from the atvTrackUserDraggable attribute; when false, a touch between the thumbs never
     * starts MOVE_TRACK.
     */
    private var trackDraggable: Boolean = true

    var progressStartColor = Color.parseColor("#F37777")//red
    var progressEndColor = Color.parseColor("#FFF41D1D")//red


    /**
     * ProgressPaintFactory is an inner class because it reads this view's progress colours, and
     * the lazy delegate means those colours are read only when the paint is first used.
     */
    private val progressPaint: Paint by lazy(ProgressPaintFactory())
    private val thumbPaint: Paint by lazy(ThumbPaintFactory)
    private val trackPaint: Paint by lazy(TrackPaintFactory)

    /**
     * Fractions of the view width that mark the start and end of the highlighted range.
     */
    private var leftProgress: Float = 0.50f
    private var rightProgress: Float = 0.75f


    lateinit var thumbBitmap: Bitmap
    lateinit var endthumbBitmap: Bitmap


    val errorPaint = Paint().apply {
        color = Color.DKGRAY // Change to the desired color
        style = Paint.Style.FILL_AND_STROKE // Set the style
    }
    var clipRect = Rect()

    var mode = ActionMode.NONE


    /**
     * ScaleUtils.scale is set before any of the lazy paints is first built, and the default thumb
     * bitmaps exist before initWithAttr may replace them.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        ScaleUtils.scale = context.resources.displayMetrics.density
        val thumb = context.resources.getDrawable(R.drawable.time_line_position_thumb)

        thumbBitmap = thumb.toBitmap()


        val thumb2 = context.resources.getDrawable(R.drawable.timeline_right_position_thumb)

        endthumbBitmap = thumb2.toBitmap()
        attrs?.apply {
            initWithAttr(attrs)
        }
    }

    private fun initWithAttr(attrs: AttributeSet) {
        // The colours are read before progressPaint is first touched, so its lazily built gradient
        // picks up the attribute colours.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.AudioTimelineView, 0, 0)
        progressStartColor = typedArray.getColor(
            R.styleable.AudioTimelineView_atvProgressStartColor,
            progressStartColor
        )
        progressEndColor = typedArray.getColor(
            R.styleable.AudioTimelineView_atvProgressEndColor,
            progressEndColor
        )

        trackPaint.color =
            typedArray.getColor(R.styleable.AudioTimelineView_atvTrackColor, trackPaint.color)


        val leftThumbres = typedArray.getResourceId(R.styleable.AudioTimelineView_atvStartThumb, 0)
        val rightThumbres = typedArray.getResourceId(R.styleable.AudioTimelineView_atvEndThumb, 0)

        // If the left thumb drawable fails to load, the error is swallowed and the default bitmap
        // from the constructor stays.
        if (leftThumbres != 0) {
            try {
                val drawable = resources.getDrawable(leftThumbres, null)
                thumbBitmap = drawable.toBitmap()
            } catch (_: Exception) {

            }
        }

        if (rightThumbres != 0) {
            try {
                val drawable = resources.getDrawable(rightThumbres, null)
                endthumbBitmap = drawable.toBitmap()
            } catch (e: Exception) {

                Log.e("TAG", "initWithAttr: ", e)
            }

        }


        trackDraggable = typedArray.getBoolean(R.styleable.AudioTimelineView_atvTrackUserDraggable, true)

        // When the attribute is absent strokeWidth is -1, which fails the check below and keeps the defaults.
        val strokeWidth = try {
            if (!typedArray.hasValue(R.styleable.AudioTimelineView_atvTrackStrokeWidth)) {
                throw IllegalArgumentException("Attribute not defined in set.")
            }
            typedArray.getDimension(R.styleable.AudioTimelineView_atvTrackStrokeWidth, 0F)
        } catch (e: Exception) {
            -1F
        }
        Log.d("TAGTAGTAG", "initWithAttr: $strokeWidth")
        // Zero is accepted as a width. Only the -1 sentinel leaves the lazily built defaults in
        // place.
        if (strokeWidth >= 0) {
            progressPaint.strokeWidth = strokeWidth
            trackPaint.strokeWidth = strokeWidth

        }



        typedArray.recycle()
        invalidate()
    }


    /**
     * The hit band is one thumb width on each side of the thumb's x, so with width 1000,
     * leftProgress 0.5 and a 40 px thumb it spans 460 to 540.
     */
    private fun isTouchingLeftThumb(event: MotionEvent): Boolean {
        return (event.x >= (width * leftProgress) - thumbBitmap.width && event.x <= (width * leftProgress) + thumbBitmap.width)
    }

    /**
     * The band is sized by thumbBitmap's width, not endthumbBitmap's.
     */
    private fun isTouchingRightThumb(event: MotionEvent): Boolean {
        return (event.x >= (width * rightProgress) - thumbBitmap.width && event.x <= (width * rightProgress) + thumbBitmap.width)
    }

    var lastX = 0f

    /**
     * Nothing is drawn until both durations are positive, which also covers the case where a zero
     * timelineDuration made the fractions non-finite.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (trackDuration <= 0 || timelineDuration <= 0) return
        clipRect = canvas.clipBounds


        // The track line sits one thumb height down. That leaves room above it for the end thumb
        // and below it for the start thumb.
        canvas.drawLine(
            0f,
            thumbBitmap.height.toFloat() + (progressPaint.strokeWidth / 2),
            width.toFloat(),
            thumbBitmap.height.toFloat() + (progressPaint.strokeWidth / 2),
            trackPaint
        )


        canvas.save()
        // After this translate, x 0 is the left thumb, so the progress gradient, which starts at x
        // 0 of the paint, begins at the range start.
        canvas.translate(width * leftProgress, 0f)
        canvas.drawLine(
            0f,
            thumbBitmap.height.toFloat() + (progressPaint.strokeWidth / 2),
            ((width * rightProgress) - (width * leftProgress)),
            thumbBitmap.height.toFloat() + (progressPaint.strokeWidth / 2),
            progressPaint
        )

        val linepaint = Paint()
        linepaint.color = Color.BLUE
        linepaint.strokeWidth = trackPaint.strokeWidth
        // The start thumb is centred on the range start and hangs below the line.
        canvas.drawBitmap(
            thumbBitmap,
            (-thumbBitmap.width / 2f),
            (thumbBitmap.height.toFloat()) + ((progressPaint.strokeWidth)),
            thumbPaint
        )

        // The second translate moves the origin to the right thumb, so the end thumb is centred
        // there and drawn from the top of the view.
        canvas.translate(((width * rightProgress) - (width * leftProgress)), 0f)

        canvas.drawBitmap(
            endthumbBitmap,
            (-thumbBitmap.width / 2f),
            (0f),
            thumbPaint
        )

        canvas.restore()


    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        Log.d("TAGMESARUE", "onMeasure: $widthMeasureSpec")
        val width = widthMeasureSpec
        // The height fits one thumb above the line, the stroke, and one thumb below it: a 48 px
        // thumb with a 20 px stroke gives 116.
        val height = (progressPaint.strokeWidth + (thumbBitmap.height * 2.0)).toInt()
        setMeasuredDimension(width, height)
        // The shader is rebuilt here because its length depends on measuredWidth, which is only
        // known after setMeasuredDimension.
        updateProgressShader(trackDuration, timelineDuration)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        invalidate()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // This uses the mode left by the previous event. On DOWN the mode is NONE, so the parent
        // may still intercept until a later event arrives with a mode set.
        parent.requestDisallowInterceptTouchEvent(mode != ActionMode.NONE)
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // The order of the hit tests breaks ties when the thumbs overlap. With both at 0,
                // picking the left thumb would leave it stuck, because it cannot pass the right
                // one, so near the start the right thumb wins and past the middle the left one
                // does.
                if (rightProgress <= 0.5f) {
                    mode = when {
                        isTouchingRightThumb(event) -> {
                            ActionMode.MOVING_RIGHT_THUMB
                        }

                        isTouchingLeftThumb(event) -> {
                            ActionMode.MOVING_LEFT_THUMB
                        }

                        // Returning true only when something was grabbed lets a touch outside the
                        // thumbs and range go to the parent.
                        trackDraggable && (event.x >= (width * leftProgress) && event.x <= (width * rightProgress)) -> {
                            lastX = event.x
                            ActionMode.MOVE_TRACK
                        }

                        else -> {
                            ActionMode.NONE

                        }
                    }

                } else {
                    mode = when {
                        isTouchingLeftThumb(event) -> {
                            ActionMode.MOVING_LEFT_THUMB
                        }

                        isTouchingRightThumb(event) -> {
                            ActionMode.MOVING_RIGHT_THUMB
                        }

                        trackDraggable && (event.x >= (width * leftProgress) && event.x <= (width * rightProgress)) -> {
                            lastX = event.x
                            ActionMode.MOVE_TRACK
                        }

                        else -> {
                            ActionMode.NONE
                        }
                    }
                }


                invalidate()
                return mode != ActionMode.NONE
            }

            MotionEvent.ACTION_MOVE -> {


                when (mode) {
                    ActionMode.MOVING_LEFT_THUMB -> {
                        // The left end is capped at rightProgress and then kept within 0..1. With
                        // width 1000, right 0.6 and x 700, it becomes 0.6.
                        var tempProgress = event.x / width
                        tempProgress = if (tempProgress > rightProgress) {
                            rightProgress
                        } else
                            tempProgress
                        leftProgress = tempProgress
                        leftProgress = max(tempProgress, 0f) // Make sure it's not less than 0
                        leftProgress = min(leftProgress, 1f) // Make sure it's not greater than 1
                        callback?.onLeftThumbMoved((timelineDuration * leftProgress).toLong())
                        invalidate()
                        return true
                    }

                    ActionMode.MOVING_RIGHT_THUMB -> {
                        // The right end is kept at or above leftProgress and then clamped to 0..1.
                        // With left 0.3 and x -50, it becomes 0.3.
                        var tempProgress = event.x / width
                        tempProgress = if (tempProgress < leftProgress) {
                            leftProgress
                        } else
                            tempProgress
                        rightProgress = tempProgress
                        rightProgress = min(tempProgress, 1f) // Make sure it's not greater than 1
                        rightProgress = max(rightProgress, 0f) // Make sure it's not less than 0
                        callback?.onRightThumbMoved((timelineDuration * rightProgress).toLong())
                        invalidate()
                        return true
                    }

                    ActionMode.MOVE_TRACK -> {
                        // The shift is the finger movement since the last MOVE as a fraction of
                        // width. Each end is clamped on its own, so at an edge the range shrinks
                        // rather than stopping: left 0.1, right 0.3, shift -0.15 gives 0 and 0.15.
                        leftProgress += (event.x - lastX) / width
                        rightProgress += (event.x - lastX) / width
                        leftProgress = max(leftProgress, 0f) // Make sure it's not less than 0
                        rightProgress = min(rightProgress, 1f)
                        if (leftProgress > rightProgress) {
                            leftProgress = min(rightProgress, 1f)
                            rightProgress = max(leftProgress, 0f)
                        }
                        if (leftProgress < 0f) leftProgress = 0f
                        if (rightProgress > 1f) rightProgress = 1f
                        Log.d("TAG", "onTouchEventtd: $timelineDuration")
                        Log.d("TAG", "onTouchEvent: left$leftProgress right+$rightProgress")
                        callback?.onRangeDragged(
                            (timelineDuration * leftProgress).toLong(),
                            (timelineDuration * rightProgress).toLong()
                        )
                        // Updating lastX on every MOVE keeps the next shift incremental, not
                        // measured from the DOWN point.
                        lastX = event.x
                        invalidate()
                        return true
                    }

                    else -> {}
                }
            }

            // Every UP or CANCEL runs this, even one with no active mode, and then falls through
            // to super.onTouchEvent.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Ensure that rightProgress and leftProgress are within the valid range

                if (rightProgress < 0f) {
                    rightProgress = 0f
                }

                if (leftProgress < 0f) {
                    leftProgress = 0f
                }

                if (rightProgress > 1f) {
                    rightProgress = 1f
                }

                if (leftProgress > 1f) {
                    leftProgress = 1f
                }

                // Ensure that rightProgress is not less than leftProgress
                if (rightProgress < leftProgress) {
                    rightProgress = leftProgress
                }

                // Ensure that leftProgress is not more than rightProgress
                if (leftProgress > rightProgress) {
                    leftProgress = rightProgress
                }
                // Ensure that rightProgress is not equal to leftProgress
                if (rightProgress == leftProgress) {
                    if (leftProgress == 0f)
                        rightProgress = leftProgress + 0.01f
                    else
                        if (rightProgress == 1f)
                            leftProgress = rightProgress - .01f
                        else
                            rightProgress = min(leftProgress + 0.01f, 1f)
                }
                callback?.onRangeReleased(
                    (timelineDuration * leftProgress).toLong(),
                    (timelineDuration * rightProgress).toLong()
                )
                mode = ActionMode.NONE
            }
        }
        return super.onTouchEvent(event)
    }

    /**
     * The gradient runs from x 0 to measuredWidth times trackDuration over timelineDuration and
     * repeats beyond that. With measuredWidth 1000, 30000 and 60000 it is 500 px long, starting at
     * the left thumb because onDraw translates there.
     */
    private fun updateProgressShader(trackDuration: Long, timelineDuration: Long) {


        val endTime = trackDuration

        val endProgress = endTime.toFloat() / timelineDuration
        val startX = width * this.leftProgress
        // This local width shadows View.width for the rest of the method. this.width in the log
        // still refers to the view's width.
        val width = measuredWidth * endProgress


        Log.d(
            "TAGTAG",
            "onAttachedToWindow: $timelineDuration"
                    + "  -> " + trackDuration
                    + " -> " + this.width
                    + " -> " + measuredWidth
                    + " -> " + endProgress
        )
        progressPaint.shader = LinearGradient(
            0f, 0f, width, 0f,
            progressStartColor, progressEndColor,
            Shader.TileMode.REPEAT
        )
        Log.d(
            "TAGTAG",
            "onAttachedToWindow:" + endProgress + " " + (startX * endProgress) +
                    "  -> " + (endTime * endProgress + startX)

        )
    }

    private object TrackPaintFactory : () -> Paint {
        override fun invoke(): Paint {
            return Paint().apply {
                color = Color.WHITE
                strokeWidth = 20f.applyScale()
                style = Paint.Style.FILL_AND_STROKE // Set the style

            }
        }
    }

    /**
     * The 100 px gradient built here is only a starting value. updateProgressShader replaces it
     * whenever a duration changes and on attach and measure.
     */
    private inner class ProgressPaintFactory : () -> Paint {
        override fun invoke(): Paint {
            return Paint().apply {
                strokeWidth = 20f.applyScale()
                shader = LinearGradient(
                    0f,
                    0f,
                    100f,
                    0f,
                    progressStartColor, progressEndColor, Shader.TileMode.REPEAT
                )
            }
        }
    }

    /**
     * Thumbs are drawn with a default Paint, which applies no tint or effect to the bitmaps.
     */
    private object ThumbPaintFactory : () -> Paint {
        override fun invoke(): Paint {
            return Paint()
        }
    }
}
