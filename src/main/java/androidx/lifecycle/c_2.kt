package androidx.lifecycle

import kotlinx.coroutines.Job as w0_2
import kotlinx.coroutines.CoroutineScope as z_2
import kotlin.coroutines.CoroutineContext as f_2
import java.io.Closeable

/**
 * Coroutine scope that is cancelled when [close] is invoked.
 */
class c_2(context: f_2) : Closeable, z_2 {
    val f: f_2 = context

    /**
     * Does nothing when the context holds no element under w0_2.a.
     */
    override fun close() {
        f.get(w0_2.Key)?.cancel(null)
    }

    override val coroutineContext: f_2 get() = f
}
