/*
 * Exercises the purchase screen against a local BillingClient whose catalogue and owned purchases
 * live in static fields. It lists the plans and changes the selection. It launches a purchase
 * whose answer comes back cancelled, and feeds a mixed product list to MultiTaskCallback to check
 * the filtering. It also checks that a purchase whose signature fails verification is dropped and
 * the user reset to FREE. The billing client posts each answer to the main looper, so the tests
 * call idle() before reading any result.
 */
package shell

import alyaanah.video_converter.mutevideo.R
import android.os.Looper
import android.util.Base64
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.mutevideo.callbacks.MultiTaskCallback
import billing.ProductInfo
import billing.Security
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.example.mutevideo.CustomApplication
import com.example.mutevideo.activity.purchase_screen.PurchaseScreenActivity
import com.example.mutevideo.model.User
import org.robolectric.RuntimeEnvironment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import prefs.UserPreferences
import java.security.KeyPairGenerator
import java.security.Signature
import java.time.Duration

/** Purchase: three plans from the stand-in store, buying is cancelled, unsigned purchases don't count. */
@RunWith(RobolectricTestRunner::class)
class PurchaseTest {
    /**
     * The cast needs the manifest's application to be CustomApplication; billingManager is read
     * from it.
     */
    private val app: CustomApplication = RuntimeEnvironment.getApplication() as CustomApplication

    /**
     * Half a second of looper time runs every callback the billing client posted with no delay;
     * until then they stay queued.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

    /**
     * Joins each laid-out row's title and price with a space, e.g. "1 Year" and "$19.99" give "1
     * Year $19.99". Only attached children count, so rows off screen would be missing.
     */
    private fun rowTexts(list: RecyclerView): List<String> = (0 until list.childCount).map { i ->
        val row = list.getChildAt(i)
        listOf(R.id.itemTitle, R.id.price).joinToString(" ") { row.findViewById<TextView>(it).text.toString() }
    }

    /**
     * The purchase list is static and outlives a test, so without this a purchase added in one
     * test would show up in the next.
     */
    @After
    fun clearStore() = BillingClient.clearPurchasesForTest()

    @Test
    fun purchaseJob() {
        val activity = Robolectric.buildActivity(PurchaseScreenActivity::class.java).setup().get()
        idle()
        val list = activity.findViewById<RecyclerView>(R.id.productList)
        assertEquals(listOf("1 Year \$19.99", "1 Month \$2.99", "Lifetime \$39.99"), rowTexts(list))
        // first row preselected; a tap selects another
        assertEquals("yearly_premium", activity.selectedProduct!!.productId)
        // Row 1 is the monthly plan, per the order checked above.
        list.getChildAt(1).performClick()
        assertEquals("monthly_premium", activity.selectedProduct!!.productId)

        activity.findViewById<View>(R.id.buyButton).performClick()
        // launchBillingFlow posts USER_CANCELED to the purchases listener; idle() delivers it
        // before the status text and the toast are read.
        idle()
        val cancelled = app.getString(R.string.purchase_cancelled)
        assertEquals(cancelled, activity.findViewById<TextView>(R.id.statusText).text.toString())
        assertEquals(cancelled, ShadowToast.getTextOfLatestToast())
        assertEquals(User.FREE, UserPreferences.instance.userStatus)
    }

    @Test
    fun productFilterKeepsThePremiumPlans() {
        val activity = Robolectric.buildActivity(PurchaseScreenActivity::class.java).setup().get()
        idle()
        // Borrows a SkuDetails from the loaded products because its constructor is package-private
        // and can't be called from here.
        val details = app.billingManager.products.value!!.first().skuDetails
        // Four ids out of order, one of them not a plan. The list must keep the three plans in
        // yearly, monthly, lifetime order and drop coins_100.
        val fromStore = listOf("lifetime_premium", "coins_100", "monthly_premium", "yearly_premium")
            .map { ProductInfo(it, "\$1.00", details) }
        // Hands the list straight to onChanged, with no billing query in between.
        MultiTaskCallback(activity).onChanged(fromStore)
        idle()
        val list = activity.findViewById<RecyclerView>(R.id.productList)
        assertEquals(3, list.adapter!!.itemCount)
        assertEquals(listOf("1 Year \$1.00", "1 Month \$1.00", "Lifetime \$1.00"), rowTexts(list))
    }

    @Test
    fun unsignedPurchaseIsSkipped() {
        idle()
        // Starts as SUBSCRIBED, so the later FREE check shows that the query reset the status.
        UserPreferences.instance.userStatus = User.SUBSCRIBED
        val json = """{"orderId":"GPA.0000","packageName":"${app.packageName}","productId":"lifetime_premium",""" +
                """"purchaseTime":1700000000000,"purchaseState":0,"purchaseToken":"token-1","acknowledged":false}"""
        BillingClient.addPurchaseForTest(Purchase(json, "bm90IGEgc2lnbmF0dXJl"))
        // The client returns this purchase only for the INAPP query, since lifetime_premium is an
        // INAPP product in its catalogue.
        app.billingManager.queryPurchases()
        idle()
        // An empty list, not null, shows that the query answered and the purchase was filtered
        // out.
        assertEquals(emptyList<Any>(), app.billingManager.purchases.value)
        assertEquals(User.FREE, UserPreferences.instance.userStatus)
    }

    @Test
    fun signatureCheckIsReal() {
        val keys = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair()
        val json = """{"productId":"lifetime_premium","purchaseToken":"token-2"}"""
        // SHA1withRSA over the json's bytes, with a fresh 2048-bit key.
        val signer = Signature.getInstance("SHA1withRSA").apply { initSign(keys.private); update(json.toByteArray()) }
        val signature = Base64.encodeToString(signer.sign(), Base64.NO_WRAP)
        // The public key's encoded form, Base64 with no line breaks, is the form verifyPurchase
        // takes.
        val publicKey = Base64.encodeToString(keys.public.encoded, Base64.NO_WRAP)
        assertTrue(Security.verifyPurchase(publicKey, json, signature))
        // One changed token in the json must make the same signature fail.
        assertFalse(Security.verifyPurchase(publicKey, json.replace("token-2", "token-3"), signature))
        // the app's key provider has no key: nothing passes
        assertFalse(Security.verifyPurchase(app.billingManager.keyProvider.getPublicKey(), json, signature))
    }
}
