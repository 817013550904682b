/*
 * Handles home screen button clicks, with kind choosing the action. Kind 0 disables the edit
 * button, opens the video picker if storage write permission is held, and otherwise shows a
 * rationale dialog, shows a settings dialog or requests the permission. Any other kind disables
 * the purchase button and opens the purchase screen. In both paths a HomeScreenDelayedTask
 * re-enables the disabled button 1500 ms later, so taps in that window are ignored.
 */
package homescreen.listeners;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.content.pm.PackageManager;
import android.view.View;

import com.example.mutevideo.activity.homescreen.HomeScreenActivity;
import com.example.mutevideo.activity.purchase_screen.PurchaseScreenActivity;
import com.example.mutevideo.activity.videoselectingscreen.VideoSelectingScreenActivity;

import androidx.core.app.ActivityCompat;
import app.filepicker.AppUtils;
import androidx.core.content.ContextCompat;

public final class HomeScreenClickListener implements View.OnClickListener {
    public final int kind;
    public final HomeScreenActivity screen;

    public HomeScreenClickListener(HomeScreenActivity screen, int kind) {
        this.kind = kind;
        this.screen = screen;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                Log.d("HomeScreenActivity", "onClickEdit: " + screen.storagePermissionGranted);
                screen.getBinding().editButton.setEnabled(false);
                // Task kind 3 re-enables the edit button after 1500 ms.
                screen.handler.postDelayed(new HomeScreenDelayedTask(screen, 3), 1500L);
                // Once granted, the video picker opens at once.
                if (ContextCompat.checkSelfPermission(screen, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    Log.d("HomeScreenActivity", "onCreatehavepe: havepe");
                    screen.setIntent(new Intent(screen, VideoSelectingScreenActivity.class));
                    screen.startActivity(screen.getIntent());
                } else if (ContextCompat.checkSelfPermission(screen, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    // On Android this is true after an earlier denial without "don't ask again";
                    // dialog kind 1 then requests the permission when the positive button is
                    // pressed.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(screen, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        AppUtils.showPermissionDialog(screen, new StoragePermissionDialogListener(screen, 1));
                    } else {
                        SharedPreferences sharedPreferences = screen.sharedPreferences;
                        // A stored flag means the permission was asked before, so send the user to settings.
                        if (sharedPreferences.getBoolean(Manifest.permission.WRITE_EXTERNAL_STORAGE, false)) {
                            AppUtils.showPermissionDialog(screen, new StoragePermissionDialogListener(screen, 2));
                        } else {
                            // Request code 777 is the code the permission dialogs use as well.
                            ActivityCompat.requestPermissions(screen, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 777);
                        }
                    }
                    // The asked flag is set on every path where the permission is missing. First
                    // tap: no rationale and flag false, so a request is made and the flag is set.
                    // A later tap after "don't ask again": no rationale and flag true, so the
                    // settings dialog (kind 2) shows instead.
                    SharedPreferences sharedPreferences2 = screen.sharedPreferences;
                    SharedPreferences.Editor edit = sharedPreferences2.edit();
                    edit.putBoolean(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
                    // commit writes synchronously, so the flag is stored before the next click.
                    edit.commit();
                } else {
                    screen.storagePermissionGranted = true;
                }
                break;
            }
            // Any kind other than 0 lands here; task kind 4 falls to the task's default branch,
            // which re-enables the purchase button.
            default: {
                screen.getBinding().purchaseButton.setEnabled(false);
                screen.handler.postDelayed(new HomeScreenDelayedTask(screen, 4), 1500L);
                screen.setIntent(new Intent(screen, PurchaseScreenActivity.class));
                screen.startActivity(screen.getIntent());
                break;
            }
        }
    }
}
