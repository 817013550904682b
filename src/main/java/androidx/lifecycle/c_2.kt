package androidx.lifecycle

import ja.w0_2
import ja.z_2
import v9.f_2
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
        f.get(w0_2.a)?.u(null)
    }

    override fun i(): f_2 = f
}
