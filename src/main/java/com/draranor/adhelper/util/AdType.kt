/*
 * Lists the ad kinds; AdLoader keys its callbacks and stored counters by each constant's name.
 */
package com.draranor.adhelper.util

enum class AdType{
    TYPE_BANNER,
    TYPE_INTERSTITIAL,
    TYPE_NATIVE,
    TYPE_REWARDED,
}
