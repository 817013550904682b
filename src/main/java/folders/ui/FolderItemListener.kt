package folders.ui

import media.model.FolderModel

/**
 * Told which folder row was tapped (through app.dialog.MultiClickListener).
 */
interface FolderItemListener {
    fun onFolderClicked(folder: FolderModel)
}
