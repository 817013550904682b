package com.nightcode.mediapicker.presentation.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * Folder thumbnail: an image view that clips its picture to its own outline (the background's shape).
 */
class ClippedImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {
    init {
        clipToOutline = true
    }
}
