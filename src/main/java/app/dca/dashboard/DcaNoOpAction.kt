/*
 * Function object that does nothing, passed where a follow-up action is required but none is
 * wanted.
 */
package app.dca.dashboard

object DcaNoOpAction : () -> Unit {
    override fun invoke() {

    }
}
