// Stand-in for kotlinx.coroutines.CoroutineScope under its shrunk name (ja.z_2): i = coroutineContext.
package ja

import v9.f_2

interface z_2 {
    fun i(): f_2
}
