package basedialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/**
 * Base of the app's dialogs. Subclasses give their theme in f() and build their dialog in g(),
 * and close with q(): the shrunk names of getTheme, onCreateDialog and dismiss.
 */
public class BaseDialogFragment extends DialogFragment {

    public int f() {
        return super.getTheme();
    }

    public Dialog g(@Nullable Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    public void q() {
        dismiss();
    }

    @Override
    public int getTheme() {
        return f();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return g(savedInstanceState);
    }
}
