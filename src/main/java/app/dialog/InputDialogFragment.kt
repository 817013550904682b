/*
 * Shows an alert dialog with one text field and hands the typed name to the listener when Save is
 * pressed. Cancel has a null click handler, so it only closes the dialog.
 */
package app.dialog

import alyaanah.video_converter.mutevideo.R
import android.app.Dialog
import android.os.Bundle
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/**
 * Asks for the output file's name; Save hands the typed text to the listener.
 */
class InputDialogFragment : DialogFragment() {
    interface InputListener {
        fun onSavedButtonClicked(input: String?)
    }

    /**
     * This is a plain field, so a fragment the system re-creates starts with it null, and a Save
     * press then drops the text.
     */
    var listener: InputListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = layoutInflater.inflate(R.layout.dialog_input, null)
        // The field comes from the same view that is set on the dialog, so Save reads what was
        // typed. An empty field gives an empty string, not null.
        val input = view.findViewById<EditText>(R.id.inputName)
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.editor_save_as)
            .setView(view)
            .setPositiveButton(R.string.editor_save) { _, _ -> listener?.onSavedButtonClicked(input.text.toString()) }
            .setNegativeButton(R.string.editor_cancel, null)
            .create()
    }
}
