/*
 * Runs the callback's onRetry when invoked as a no-argument function.
 */
package app.unlock

class CloseAction(private val listener: KycDialogs.KycDialogCallback) : Function0<Unit> {
    override fun invoke() {
        listener.onRetry()
    }
}
