// Stand-in for the value part of kotlin.Lazy that core.SynchronizedLazyImpl implements (kotlin.Lazy itself also
// asks for isInitialized(), which the copy lacks).
package core

interface LazyValue<out T> {
    val value: T
}
