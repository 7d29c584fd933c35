package va0

/** A wrapper around a function: [a] gives the wrapped function, so wrappers compare by it. */
interface j_2 {
    fun a(): Function<*>
}
