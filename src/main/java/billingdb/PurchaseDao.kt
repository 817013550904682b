package billingdb

import androidx.room.Dao

/** The purchase cache's DAO (PurchaseDb); no queries are used yet. */
@Dao
interface PurchaseDao
