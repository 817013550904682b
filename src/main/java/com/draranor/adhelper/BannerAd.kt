/*
 * Defines what each banner implementation provides: initialization, an event callback, loading
 * into a container and its height.
 */
package com.draranor.adhelper

import adlistener.AdEventListener
import android.content.Context
import android.view.ViewGroup

interface BannerAd {
    fun initialize(context: Context)
    fun setCallback(callback: AdEventListener)
    fun loadAd(context: Context, adContainer: ViewGroup)
    fun getHeight(): Int

    enum class AdSize{
        SMART,
        LARGE,
        MEDIUM,
        ADAPTIVE
    }
}
