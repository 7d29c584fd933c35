package app.jalmevio

/**
 * Extra values handed to a view-model factory when it creates a view model, looked up by [Key].
 * [MutableExtras] is the version that is filled in.
 */
abstract class CreationExtras : ViewModelExtras() {
    internal val map: MutableMap<Key<*>, Any?> = mutableMapOf()

    /** Identifies one extra value and its type. */
    interface Key<T>

    /** The value stored under [key], or null when there is none. */
    @Suppress("UNCHECKED_CAST")
    open operator fun <T> get(key: Key<T>): T? = map[key] as T?

    /** Holds no values. */
    object Empty : CreationExtras() {
        override fun <T> get(key: Key<T>): T? = null
    }
}
