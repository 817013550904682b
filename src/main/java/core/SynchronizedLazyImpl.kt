/*
 * Computes a value once, on first read and under a lock, then caches it for all later reads; state
 * holds a sentinel until the supplier's result replaces it.
 */
package core

import app.functions.Supplier
import java.io.Serializable

class SynchronizedLazyImpl<out T>(initializer: Supplier<T>, lock: Any? = null) : LazyValue<T>, Serializable {
    private var initializer: Supplier<T>? = initializer
    @Volatile private var state: Any? = UninitializedValue

    private val lock = lock ?: this

    override val value: T
        get() {
            val _state = state
            if (_state !== UninitializedValue) {
                @Suppress("UNCHECKED_CAST")
                return _state as T
            }

            // Rechecks inside the lock because another thread may have stored the value between
            // the unlocked check and taking the lock.
            return synchronized(lock) {
                val _state2 = state
                if (_state2 !== UninitializedValue) {
                    @Suppress("UNCHECKED_CAST") (_state2 as T)
                } else {
                    val typedValue = initializer!!.get()
                    state = typedValue
                    // Dropping the supplier after success frees what it captures; if get() throws,
                    // state stays unset and the next read retries.
                    initializer = null
                    typedValue
                }
            }
        }

    override fun toString(): String = if (state !== UninitializedValue) value.toString() else "Lazy value not initialized yet."
}
