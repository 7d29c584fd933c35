package app.jalmevio

/**
 * Mutable version of [CreationExtras].
 *
 * @param initialExtras initial creation extras.
 */

class MutableExtras(initialExtras: CreationExtras = CreationExtras.Empty) : CreationExtras() {

    /**
     * Starts with the entries of initialExtras. With the default argument it starts empty.
     */
    init {
        map.putAll(initialExtras.map)
    }
}
