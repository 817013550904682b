/*
 * Packs major, minor and patch, each 0..255, into one integer that drives ordering, equality and
 * hashing; out-of-range parts throw at construction.
 */
package core

class Version(
    val major: Int,
    val minor: Int,
    val patch: Int
) : Comparable<Version> {

    /**
     * Example: 1.6.0 gives (1 shl 16) + (6 shl 8) + 0 = 67072.
     */
    private val code: Int = when {
        major in 0..255 &&
                minor in 0..255 &&
                patch in 0..255 -> (major shl 16) + (minor shl 8) + patch
        else -> throw IllegalArgumentException("Version components are out of range: " +
                "$major.$minor.$patch")
    }

    /**
     * Codes stay within 24 bits, so this subtraction cannot overflow.
     */
    override fun compareTo(other: Version): Int = this.code - other.code

    override fun equals(other: Any?): Boolean = this === other ||
            (other is Version) && (this.code == other.code)

    override fun hashCode(): Int = code

    override fun toString(): String = "$major.$minor.$patch"

    companion object {
        val CURRENT = Version(1, 6, 0)
    }
}
