/*
 * Shows the premium products that the application-wide billing manager publishes as LiveData, and
 * lets the user buy the one last tapped. The products are queried only when nothing has been
 * loaded yet, and the observer then passes the list to showProducts. Buy passes the chosen product
 * to the manager's purchase flow, and only a failed or cancelled result changes this screen.
 */
package com.example.mutevideo.activity.purchase_screen

import alyaanah.video_converter.mutevideo.R
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.mutevideo.callbacks.MultiTaskCallback
import app.purchase.ProductAdapter
import billing.BillingManager
import billing.ProductInfo
import billing.ProductItem
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.example.mutevideo.CustomApplication

/**
 * Premium plans: the store's yearly, monthly and lifetime products (first one preselected) and a
 * Buy button that runs the store's purchase flow.
 */
class PurchaseScreenActivity : AppCompatActivity() {
    private lateinit var billingManager: BillingManager
    private lateinit var productList: RecyclerView
    private lateinit var statusText: TextView
    /**
     * Null until a row is tapped, and Buy does nothing while it is null; it is kept when a new
     * product list arrives.
     */
    var selectedProduct: ProductInfo? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_purchase_screen)
        productList = findViewById(R.id.productList)
        productList.layoutManager = LinearLayoutManager(this)
        statusText = findViewById(R.id.statusText)
        findViewById<View>(R.id.buyButton).setOnClickListener { buySelected() }

        // Uses the single manager owned by the application, so products loaded earlier are reused
        // across visits to this screen.
        billingManager = (application as CustomApplication).billingManager
        billingManager.products.observe(this, MultiTaskCallback(this))
        // Skips the query when the LiveData already holds a list; the observer registered above
        // receives either the cached or the fresh value.
        if (billingManager.products.value == null) {
            billingManager.queryProducts()
        }
    }

    /** Called by MultiTaskCallback kind 2 with the premium products, in display order. */
    fun showProducts(list: ArrayList<ProductInfo>) {
        statusText.text = ""
        // Each new list builds a fresh adapter; a tap only records the item and does not buy
        // anything.
        productList.adapter = ProductAdapter(this, list, object : ProductAdapter.OnItemClickListener {
            override fun onItemClick(item: ProductItem) {
                selectedProduct = item
            }
        })
    }

    private fun buySelected() {
        val product = selectedProduct ?: return
        billingManager.launchPurchaseFlow(this, product) { result -> showPurchaseResult(result) }
    }

    /** A completed purchase is counted by the billing listener; anything else leaves the user FREE. */
    private fun showPurchaseResult(result: BillingResult) {
        if (result.responseCode == BillingClient.BillingResponseCode.OK) return
        // USER_CANCELED gets its own message; every other non-OK code shows the generic failure
        // text in both the status line and a long toast.
        val message = getString(
            if (result.responseCode == BillingClient.BillingResponseCode.USER_CANCELED) R.string.purchase_cancelled
            else R.string.purchase_failed
        )
        statusText.text = message
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }
}
