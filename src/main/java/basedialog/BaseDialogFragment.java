package basedialog;

import androidx.fragment.app.DialogFragment;

/**
 * Base of the app's dialogs. Subclasses give their theme in getTheme() and build their dialog in
 * onCreateDialog().
 */
public class BaseDialogFragment extends DialogFragment {
}
