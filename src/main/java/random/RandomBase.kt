package random

import java.io.Serializable
import platform.RandomProvider

/**
 * Base class for generators of random [Int] values.
 */
abstract class RandomBase {

    /**
     * Returns a random integer from [from] (inclusive) until [until] (exclusive).
     * @throws IllegalArgumentException if [until] is not greater than [from].
     */
    open fun nextIntRange(from: Int, until: Int): Int {
        if (until > from) {
            val diff = until - from
            // diff wraps to Int.MIN_VALUE when the range is exactly 2^31 wide, for example from =
            // -1, until = Int.MAX_VALUE.
            if (diff > 0 || diff == Int.MIN_VALUE) {
                // For diff = 8, numberOfLeadingZeros is 28, so nextBits(3) yields 0..7 with no
                // rejection. Int.MIN_VALUE also passes this test and draws 31 bits.
                val x = if (diff and -diff == diff) { // `diff` is a power of 2
                    nextBits(31 - Integer.numberOfLeadingZeros(diff))
                } else {
                    var bits: Int
                    var rem: Int
                    do {
                        // ushr 1 keeps 31 non-negative bits.
                        bits = nextInt() ushr 1
                        // The loop rejects draws from the last partial block of diff values, where
                        // the sum overflows negative, so every remainder is equally likely.
                        rem = bits % diff
                    } while (diff - 1 + (bits - rem) < 0)
                    rem
                }
                return from + x
            } else {
                // The range is wider than Int.MAX_VALUE: draw until the value falls inside it.
                while (true) {
                    val rnd = nextInt()
                    if (rnd in from until until)
                        return rnd
                }
            }
        }
        // Reached when until <= from, including an empty range with equal bounds.
        throw IllegalArgumentException("Random range is empty: [$from, $until).")
    }

    /**
     * Returns a random [Int] value.
     */
    abstract fun nextInt(): Int

    /**
     * Returns a random value from `0` until [until].
     */
    abstract fun nextIntUntil(until: Int): Int

    /**
     * Generates an [Int] with random bit pattern from [bitCount] lowest bits of the result.
     */
    abstract fun nextBits(bitCount: Int): Int

    /**
     * Default generator; every call is delegated to [Implementation].
     */
    companion object Default : RandomBase(), Serializable {
        /**
         * Platform default implementation.
         */
        val Implementation: RandomBase =
            RandomProvider.defaultRandom()

        /**
         * All four members delegate, including nextIntRange, so the base algorithm is bypassed in
         * favour of Implementation's.
         */
        override fun nextBits(bitCount: Int) = Implementation.nextBits(bitCount)
        override fun nextInt() = Implementation.nextInt()
        override fun nextIntUntil(until: Int) = Implementation.nextIntUntil(until)
        override fun nextIntRange(from: Int, until: Int) = Implementation.nextIntRange(from, until)
    }
}
