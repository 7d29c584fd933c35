/*
 * Subclass of h0_2 whose p holds a value built from a_2(this); j returns p's result, and a_2's
 * invoke forwards its three arguments to k on f.p().
 */
package eb0


class a0_2<D, E, V>(container: s_2, descriptor: kb0.l0_2) : h0_2<D, E, V>(container, descriptor), bb0.g_2<D, E, V> {

    val p = t0_2.b { a_2(this) }

    class a_2<D, E, V>(val f: a0_2<D, E, V>) : k0_2.c_2<V>(), ua0.n_2<D, E, V, Unit> {
        override fun invoke(d: D, e: E, value: V) {
            f.p().k(d, e, value)
        }

        override fun p(): k0_2<V> = f
    }

    override fun j(): bb0.g_2.a_2<D, E, V> = p()
}
