// Stand-in for the Kotlin stdlib's internal AbstractPlatformRandom: a RandomBase over a java.util.Random.
package random

internal abstract class PlatformRandom : RandomBase() {
    abstract val random: java.util.Random

    override fun nextBits(bitCount: Int): Int =
        (random.nextInt() ushr (32 - bitCount)) and (-bitCount shr 31)

    override fun nextInt(): Int = random.nextInt()

    override fun nextIntUntil(until: Int): Int = random.nextInt(until)
}
