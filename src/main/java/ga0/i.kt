package ga0

/** Makes the [h_2] of an initializer: it runs once, on the first read, safely across threads. */
object i {
    @JvmStatic
    fun <T> b(initializer: () -> T): h_2<T> = lazy(initializer)
}
