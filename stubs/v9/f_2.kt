// Stand-in for kotlin.coroutines.CoroutineContext under its shrunk name (v9.f_2): get; b_2 = Element, c_2 = Key.
package v9

interface f_2 {
    operator fun <E : b_2> get(key: c_2<E>): E?

    interface b_2

    interface c_2<E : b_2>
}
