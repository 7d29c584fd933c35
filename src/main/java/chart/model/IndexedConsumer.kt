package chart.model

/**
 * Consumer dengan index
 */
fun interface IndexedConsumer<T> {
    /**
     * Receives the position of each item alongside the item.
     */
    fun accept(index: Int, item: T)
}
