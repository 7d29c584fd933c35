package eb0

object a_2 {

    init {
        // Probes for java.lang.ClassValue; the result is not used
        runCatching { Class.forName("java.lang.ClassValue") }.map { true }.getOrDefault(false)
    }

    /**
     * Each call returns a new c_2 wrapping compute.
     */
    fun <V> a(compute: (Class<*>) -> V): c_2<V> =
        c_2(compute)
}
