// Stand-in for the cross-promotion module's CrossPromoType: the kinds of house ad.
package org.draranor.cross_promo.helpers

enum class CrossPromoType {
    BANNER_AD,
    NATIVE_AD
}
