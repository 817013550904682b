package random

import java.util.Random

/**
 * A [PlatformRandom] implementation that uses an implementation returned from [ImplStorage].
 */
internal class ThreadLocalRandomSource : PlatformRandom() {
    private val implStorage = ImplStorage()

    /**
     * Looked up in implStorage on every access rather than cached.
     */
    override val random: Random
        get() = implStorage.get()
}
