package app.util

/** Projects a (score, item) pair to its comparable score. */
object PairFirstSelector : Function1<Pair<*, *>, Comparable<*>?> {
    /**
     * A non-null first element that is not Comparable throws ClassCastException.
     */
    override fun invoke(pair: Pair<*, *>): Comparable<*>? = pair.first as Comparable<*>?
}
