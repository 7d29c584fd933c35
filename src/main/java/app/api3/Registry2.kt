/*
 * Holder keeps one shared instance with a mutable name; lazyInstance exposes it lazily.
 */
package app.api3

class Registry2 {
    var name :String = ""
    object Holder {
        val instance = Registry2()
    }

    companion object {
        val lazyInstance: Lazy<Registry2> = lazy { Holder.instance }
    }

}
