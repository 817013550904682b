/*
 * Abstract Room database that exposes the purchase DAO and keeps a volatile slot for one instance.
 */
package com.draranor.billing

import androidx.room.RoomDatabase
import billingdb.PurchaseDao

abstract class PurchaseDb : RoomDatabase() {

    abstract fun getPurchaseDao(): PurchaseDao

    companion object {
        @Volatile
        private var instance: PurchaseDb? = null
    }
}
