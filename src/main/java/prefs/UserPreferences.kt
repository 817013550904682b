/*
 * A single shared store for user and job flags, backed by SharedPreferences: each getter reads a
 * key with a default, and each setter writes through an editor with apply(), which updates memory
 * at once and persists asynchronously. The KeyDefault entries pair a key with its default, and the
 * status values are stored as enum names so that valueOf can parse them back.
 */
package prefs

import android.content.SharedPreferences
import com.example.mutevideo.model.SubscriptionStatus
import com.example.mutevideo.model.User
import core.KeyDefault

object UserPreferences {

    /**
     * Must be assigned before any accessor runs, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var preferences: SharedPreferences

    /** The same object, for callers that reach it as `UserPreferences.instance` (Java and Kotlin). */
    @JvmField
    val instance: UserPreferences = this

    val processCountEntry = KeyDefault("process_count",0)
    val userStatusEntry = KeyDefault("user_status",User.FREE.name)
    val subscriptionStatusEntry = KeyDefault("subscription_status",SubscriptionStatus.OTHERS.name)

    fun isProcessActive(): Boolean =
        preferences.getBoolean("process_active", false)
    fun setProcessActive(value: Boolean) {
            val editor = preferences.edit()
            editor.putBoolean("process_active", value)
            editor.apply()
        }

    /**
     * Reads the same key as processCountEntry.first and falls back to 0 when it is unset.
     */
    val processCount: Int
        get() = preferences.getInt("process_count", processCountEntry.second)

    var subscriptionStatus: SubscriptionStatus
        get() {
            // A stored string that is not a SubscriptionStatus name makes valueOf throw
            // IllegalArgumentException.
            val status = preferences.getString(subscriptionStatusEntry.first, subscriptionStatusEntry.second)!!
            return SubscriptionStatus.valueOf(status)
        }
        set(value) {
            val editor = preferences.edit()
            editor.putString(subscriptionStatusEntry.first,value.name)
            editor.apply()
        }

    var userStatus: User
        get(){
            val status = preferences.getString(userStatusEntry.first,userStatusEntry.second)!!
            return User.valueOf(status)
        }
        set(value) {
            val editor = preferences.edit()
            editor.putString(userStatusEntry.first,value.name)
            editor.apply()
        }

    /** Callers name the user status setter `setUser`. */
    fun setUser(value: User) {
        userStatus = value
    }

    /** Marks a job as started or ended: the same process_active flag as setProcessActive. */
    fun setProcessing(value: Boolean) = setProcessActive(value)

    fun setNotificationValid(value: Boolean) {
        val editor = preferences.edit()
        editor.putBoolean("notification_valid", value)
        editor.apply()
    }

    fun setProcessSuccessful(value: Boolean) {
        val editor = preferences.edit()
        editor.putBoolean("processSuccessful", value)
        editor.apply()
    }

}
