// Stand-in for kotlinx.coroutines.Job under its shrunk name (ja.w0_2): a = Job.Key, u = cancel.
package ja

import java.util.concurrent.CancellationException
import v9.f_2

interface w0_2 : f_2.b_2 {
    companion object a : f_2.c_2<w0_2>

    fun u(cause: CancellationException?)
}
