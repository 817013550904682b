package purchase

import adlistener.AdEventListener
import android.content.Context

/**
 * A full-screen ad: load ahead, show when asked; results go to the listener.
 */
interface InterstitialAdController {
    fun initialize(context: Context) {}
    fun reset(context: Context)
    fun setListener(listener: AdEventListener)
    fun load(context: Context)
    fun show(context: Context)
}
