// Stand-in for the initializer type core.SynchronizedLazyImpl takes (the Kotlin stdlib's () -> T): get.
package app.functions

fun interface Supplier<out T> {
    fun get(): T
}
