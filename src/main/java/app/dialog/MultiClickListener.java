package app.dialog;

import android.app.Dialog;
import android.view.View;

import folders.ui.FolderItemListener;
import media.model.FolderModel;

/**
 * One click handler for two callers: a dialog's confirm button (closes the dialog, then runs its
 * callback) and a folder row (tells the listener which folder was tapped).
 */
public final class MultiClickListener implements View.OnClickListener {

    private DialogCallbacks dialogCallbacks;
    private Dialog dialog;
    private FolderItemListener folderItemListener;
    private FolderModel folder;

    public MultiClickListener(DialogCallbacks dialogCallbacks, Dialog dialog) {
        this.dialogCallbacks = dialogCallbacks;
        this.dialog = dialog;
    }

    public MultiClickListener(FolderItemListener folderItemListener, FolderModel folder) {
        this.folderItemListener = folderItemListener;
        this.folder = folder;
    }

    @Override
    public void onClick(View view) {
        if (folderItemListener != null) {
            folderItemListener.onFolderClicked(folder);
            return;
        }
        dialog.dismiss();
        dialogCallbacks.callback.run();
    }
}
