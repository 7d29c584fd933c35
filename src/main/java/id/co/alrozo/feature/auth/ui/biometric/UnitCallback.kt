/*
 * A do-nothing callback for places that need a () -> Unit but have no follow-up work.
 */
package id.co.alrozo.feature.auth.ui.biometric

internal object UnitCallback : () -> Unit {
    override fun invoke() {
    }
}
