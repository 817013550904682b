/*
 * Dialog button handler that only closes the dialog it was clicked in; the class keeps no state,
 * so one shared INSTANCE can serve every dialog.
 */
package app.filepicker;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    public static final DismissClickListener INSTANCE = new DismissClickListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Reading the instance makes sure AppUtils is initialised.
        AppUtils instance = AppUtils.INSTANCE;
        dialogInterface.dismiss();
    }
}
