// Stand-in for the Kotlin stdlib's internal FallbackThreadLocalRandom storage: one java.util.Random per thread.
package random

internal class ImplStorage : ThreadLocal<java.util.Random>() {
    override fun initialValue(): java.util.Random = java.util.Random()
}
