/*
 * A single-method functional interface, so a Kotlin lambda can be passed where it is expected.
 */
package app.trade.marketorder

fun interface VoidCallback {
    fun onComplete()
}
