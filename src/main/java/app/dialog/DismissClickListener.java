package app.dialog;

import android.app.Dialog;
import android.view.View;

/**
 * Closes a dialog when its button is tapped. type 0 is the only kind: dismiss.
 */
public final class DismissClickListener implements View.OnClickListener {

    public final Dialog dialog;

    public DismissClickListener(Dialog dialog, int type) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
