package androidx.lifecycle

import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.CoroutineContext
import java.io.Closeable

/**
 * Coroutine scope that is cancelled when [close] is invoked.
 */
class c_2(context: CoroutineContext) : Closeable, CoroutineScope {
    val f: CoroutineContext = context

    /**
     * Does nothing when the context holds no Job.
     */
    override fun close() {
        f.get(Job.Key)?.cancel(null)
    }

    override val coroutineContext: CoroutineContext get() = f
}
