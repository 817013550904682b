/*
 * Builds and shows a new rating dialog each time show runs, inflating a fresh layout and adding
 * one checkbox per feedback option from the listener. The positive button works in two stages: the
 * first press either finishes a high rating or reveals the feedback area, and a later press sends
 * the feedback. The listener is read when show runs, so it must be set before then. With a null
 * listener there are no options and the callbacks are skipped.
 */
package rating

import alyaanah.video_converter.mutevideo.R
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RatingBar
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity

/**
 * Stars first. Submit with 4 or 5 stars calls onProceedPlayRating; with fewer, the dialog shows
 * the listener's feedback options and a message box, and Send calls onSendFeedback.
 */
class RatingDialog(private val activity: FragmentActivity) {
    /**
     * Read both for the options at show time and for the callbacks on each press.
     */
    var listener: RatingDialogListener? = null

    fun show() {
        val view = activity.layoutInflater.inflate(R.layout.dialog_rating, null)
        val ratingBar = view.findViewById<RatingBar>(R.id.ratingBar)
        val feedbackLayout = view.findViewById<View>(R.id.feedbackLayout)
        val optionsLayout = view.findViewById<LinearLayout>(R.id.feedbackOptions)
        val messageView = view.findViewById<EditText>(R.id.feedbackMessage)
        // Options are read once here. checkBoxes is built in the same order, so index i of one
        // matches index i of the other, which the Send branch relies on.
        val options = listener?.getFeedbackOptions() ?: mutableListOf()
        val checkBoxes = options.map { option ->
            CheckBox(activity).also {
                it.text = option.label
                optionsLayout.addView(it)
            }
        }
        // The buttons get null listeners here, and the positive button's real handler is attached
        // below. The negative button only dismisses the dialog.
        val shown = AlertDialog.Builder(activity, R.style.MyDialogTheme)
            .setTitle(R.string.rating_title)
            .setView(view)
            .setPositiveButton(R.string.rating_submit, null)
            .setNegativeButton(R.string.rating_not_now, null)
            .create()
        shown.show()
        // Set after show() so that Submit can turn into Send without closing the dialog.
        shown.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
            val stars = ratingBar.rating.toInt()
            // Pressing with zero stars does nothing and leaves the dialog open.
            if (stars == 0) return@setOnClickListener
            // A visible feedback area means an earlier press already revealed it, so this press
            // sends. It uses the current star count, which the user may have changed in between.
            if (feedbackLayout.visibility == View.VISIBLE) {
                // For example, with three options and only the second box ticked, ticked holds
                // just the second option.
                val ticked = options.filterIndexed { index, _ -> checkBoxes[index].isChecked }.toMutableList()
                listener?.onSendFeedback(ticked, messageView.text.toString(), stars)
                shown.dismiss()
            } else if (stars >= 4) {
                listener?.onProceedPlayRating(stars)
                shown.dismiss()
            } else {
                // For example, 2 stars on the first press reveals the options and message box and
                // relabels the button to Send, leaving the dialog open.
                feedbackLayout.visibility = View.VISIBLE
                shown.getButton(AlertDialog.BUTTON_POSITIVE).setText(R.string.rating_send)
            }
        }
    }
}
