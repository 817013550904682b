/*
 * Drives the home screen under Robolectric through its ad slot, purchase button, the
 * storage-permission branches of the edit button, the drawer menu items and the rating dialog.
 * Each activity is set up and the main looper is then advanced briefly, since several home tasks
 * are posted with delays. Later steps advance it again to re-enable buttons or to show the rating
 * dialog. Permission outcomes are staged through Robolectric shadows before the edit button is
 * pressed, and started activities are read back in order from the shadow's queue.
 */
package shell

import alyaanah.video_converter.mutevideo.R
import android.Manifest
import android.app.Application
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import org.robolectric.RuntimeEnvironment
import com.example.mutevideo.activity.homescreen.HomeScreenActivity
import com.example.mutevideo.activity.outputscreen.OutputScreenActivity
import com.example.mutevideo.activity.purchase_screen.PurchaseScreenActivity
import com.example.mutevideo.activity.videoselectingscreen.VideoSelectingScreenActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import prefs.UserPreferences
import java.time.Duration

/** Home: edit with the permission branches, premium, drawer, rating, native ad slot. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * The permission whose grant, rationale or denial decides where the edit button leads.
     */
    private val storage = Manifest.permission.WRITE_EXTERNAL_STORAGE

    /**
     * Advances the main looper clock by ms so that posted delayed tasks run.
     */
    private fun idle(ms: Long = 100) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun home(intent: Intent? = null): HomeScreenActivity =
        Robolectric.buildActivity(HomeScreenActivity::class.java, intent).setup().get().also { idle() }

    private fun started(activity: HomeScreenActivity): String = shadowOf(activity).nextStartedActivity.component!!.className

    private fun latestDialog(): AlertDialog = ShadowDialog.getLatestDialog() as AlertDialog

    @Test
    fun homeJob() {
        val activity = home()
        // FREE user: the native ad slot is shown (HomeScreenDelayedTask kind 1)
        assertEquals(View.VISIBLE, activity.binding.adContainer.visibility)

        activity.binding.purchaseButton.performClick()
        // The button is disabled right after the click and is enabled again within 1.5 s.
        assertFalse(activity.binding.purchaseButton.isEnabled)
        assertEquals(PurchaseScreenActivity::class.java.name, started(activity))
        idle(1500)
        assertTrue(activity.binding.purchaseButton.isEnabled)
    }

    @Test
    fun editWithPermissionGrantedOpensPicker() {
        // Granted before the activity is built, so the first edit press goes straight to the
        // picker.
        shadowOf(app).grantPermissions(storage)
        val activity = home()
        activity.binding.editButton.performClick()
        assertEquals(VideoSelectingScreenActivity::class.java.name, started(activity))
    }

    @Test
    fun editWithRationaleShowsDialogThenAsks() {
        // With a rationale pending, the press first shows an explanation dialog instead of asking
        // at once.
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(storage, true)
        val activity = home()
        activity.binding.editButton.performClick()
        val dialog = latestDialog()
        assertEquals(app.getString(R.string.permission_msg), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        // The request is recorded with code 777, the same code the denial test reports its result
        // under.
        assertEquals(777, shadowOf(activity).lastRequestedPermission.requestCode)
    }

    @Test
    fun editDeniedTwiceGoesToSettings() {
        // No grant or rationale is staged, so the first press asks for the permission directly.
        val activity = home()
        activity.binding.editButton.performClick()
        assertEquals(777, shadowOf(activity).lastRequestedPermission.requestCode)
        // The denial is delivered by calling the result callback directly with the same request
        // code.
        activity.onRequestPermissionsResult(777, arrayOf(storage), intArrayOf(PackageManager.PERMISSION_DENIED))
        assertFalse(activity.storagePermissionGranted)
        assertEquals(app.getString(R.string.storage_permission_denied), ShadowToast.getTextOfLatestToast())
        // Advances 1.5 s of looper time before the edit button is pressed again.
        idle(1500)

        activity.binding.editButton.performClick()
        // After a denial, the second press shows a dialog whose positive button leads to the app's
        // settings page.
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        // the permission request itself is queued first; the settings page comes after it
        var forResult = shadowOf(activity).nextStartedActivityForResult
        // Skips queued launches until the one with code 888, the settings page.
        while (forResult.requestCode != 888) forResult = shadowOf(activity).nextStartedActivityForResult
        assertEquals(888, forResult.requestCode)
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, forResult.intent.action)

        // granted in the settings page: back on Home the picker opens
        shadowOf(app).grantPermissions(storage)
        // Delivering the settings result after the grant makes Home open the picker.
        shadowOf(activity).receiveResult(forResult.intent, 0, null)
        assertEquals(VideoSelectingScreenActivity::class.java.name, started(activity))
    }

    @Test
    fun drawerItems() {
        val activity = home()
        val menu = activity.binding.navigationView.menu
        menu.performIdentifierAction(R.id.nav_outputs, 0)
        assertEquals(OutputScreenActivity::class.java.name, started(activity))
        menu.performIdentifierAction(R.id.nav_premium, 0)
        assertEquals(PurchaseScreenActivity::class.java.name, started(activity))
        menu.performIdentifierAction(R.id.nav_privacy_policy, 0)
        // The privacy dialog is recognised only by a phrase in its message.
        assertTrue(latestDialog().findViewById<TextView>(android.R.id.message)!!.text.contains("stay on your device"))
        menu.performIdentifierAction(R.id.nav_rate, 0)
        assertNotNull(latestDialog().findViewById<RatingBar>(R.id.ratingBar))
    }

    private fun ratingDialogAfterJob(): Pair<HomeScreenActivity, AlertDialog> {
        // The RatingDialog extra, as sent by the processing screen's done button, makes Home show
        // the rating dialog within the 1 s waited here.
        val activity = home(Intent(app, HomeScreenActivity::class.java).putExtra("RatingDialog", "RatingDialog"))
        idle(1000)
        return activity to latestDialog()
    }

    @Test
    fun highRatingOpensStore() {
        val (activity, dialog) = ratingDialogAfterJob()
        // Five stars and the positive button open the store page and set appRated in
        // UserPreferences.
        dialog.findViewById<RatingBar>(R.id.ratingBar)!!.rating = 5f
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val store = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertTrue(store.data.toString().startsWith("https://play.google.com/store/apps/details?id=${app.packageName}"))
        assertTrue(UserPreferences.preferences.getBoolean("appRated", false))
    }

    @Test
    fun lowRatingSendsFeedback() {
        val (activity, dialog) = ratingDialogAfterJob()
        dialog.findViewById<RatingBar>(R.id.ratingBar)!!.rating = 2f
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // A low rating shows the feedback form instead of closing the dialog.
        assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.feedbackLayout)!!.visibility)
        val options = dialog.findViewById<LinearLayout>(R.id.feedbackOptions)!!
        // Four feedback options are shown; the first is checked and a message typed before
        // sending.
        assertEquals(4, options.childCount)
        (options.getChildAt(0) as CheckBox).isChecked = true
        dialog.findViewById<EditText>(R.id.feedbackMessage)!!.setText("It stopped at 50%")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val mail = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertTrue(mail.data.toString().startsWith("mailto:"))
        // The feedback_sent flag is read from the video_compressor_shared_pref preferences file.
        assertTrue(app.getSharedPreferences("video_compressor_shared_pref", Context.MODE_PRIVATE).getBoolean("feedback_sent", false))
    }
}
