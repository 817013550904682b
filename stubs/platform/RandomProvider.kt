// Stand-in for the Kotlin stdlib's internal PlatformImplementations.defaultPlatformRandom().
package platform

import random.RandomBase
import random.ThreadLocalRandomSource

object RandomProvider {
    fun defaultRandom(): RandomBase = ThreadLocalRandomSource()
}
