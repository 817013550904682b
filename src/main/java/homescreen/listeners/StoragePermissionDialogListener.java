/*
 * Handles the button press on the storage permission dialogs, with kind choosing what the positive
 * button does. Kinds 0 and 1 request the write permission with code 777. Any other kind opens this
 * app's system settings page with code 888 and shows a toast. In every kind the negative button
 * sets storagePermissionGranted to false, and any other button does nothing.
 */
package homescreen.listeners;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.widget.Toast;

import com.example.mutevideo.activity.homescreen.HomeScreenActivity;

import androidx.core.app.ActivityCompat;

public final class StoragePermissionDialogListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final HomeScreenActivity screen;

    public StoragePermissionDialogListener(HomeScreenActivity screen, int kind) {
        this.kind = kind;
        this.screen = screen;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0: {
                // The negative button only clears the grant flag; any button but these two does
                // nothing.
                if (which != DialogInterface.BUTTON_NEGATIVE) {
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        ActivityCompat.requestPermissions(screen, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 777);
                    }
                } else {
                    screen.storagePermissionGranted = false;
                }
                break;
            }
            // Same behaviour as kind 0; the click listener uses this kind for the rationale
            // dialog.
            case 1: {
                if (which != DialogInterface.BUTTON_NEGATIVE) {
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        ActivityCompat.requestPermissions(screen, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 777);
                    }
                } else {
                    screen.storagePermissionGranted = false;
                }
                break;
            }
            // Reached with kind 2, which the click listener uses once the permission has been
            // asked before and no rationale is due.
            default: {
                if (which != DialogInterface.BUTTON_NEGATIVE) {
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // The "package" URI with this app's package name opens this app's own
                        // details page.
                        intent.setData(Uri.fromParts("package", screen.getPackageName(), null));
                        // Request code 888 identifies this return in the activity's
                        // onActivityResult.
                        screen.startActivityForResult(intent, 888);
                        Toast.makeText(screen.getBaseContext(), "Go to Permissions to Grant Storage", Toast.LENGTH_LONG).show();
                    }
                } else {
                    screen.storagePermissionGranted = false;
                }
                break;
            }
        }
    }
}
