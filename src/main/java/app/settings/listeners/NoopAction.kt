/*
 * Singleton no-argument action that does nothing, usable wherever a () -> Unit is required.
 */
package app.settings.listeners

object NoopAction : () -> Unit {

    override fun invoke() {
        // do nothing
    }
}
