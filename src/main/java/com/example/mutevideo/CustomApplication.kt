package com.example.mutevideo

import android.app.Application
import app.mutevideo.callbacks.MultiTaskCallback
import billing.BillingManager
import prefs.UserPreferences

/**
 * Opens the stored preferences and the store. The stored user status follows the store's verified
 * purchases (MultiTaskCallback kind 0).
 */
class CustomApplication : Application() {
    lateinit var billingManager: BillingManager

    override fun onCreate() {
        super.onCreate()
        UserPreferences.preferences = getSharedPreferences("user_preferences", MODE_PRIVATE)
        billingManager = BillingManager(this)
        billingManager.purchases.observeForever(MultiTaskCallback(this))
        billingManager.startConnection()
    }

    fun isLifetimeSku(sku: String?): Boolean = sku == BillingManager.LIFETIME_SKU
}
