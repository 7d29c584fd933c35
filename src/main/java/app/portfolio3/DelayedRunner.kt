package app.portfolio3

import id.co.alrozo.usstock.portfolio.ui.portfolio.PortfolioFragment

internal class DelayedRunner(
    private val fragment: PortfolioFragment,
    private val pendingAction: Runnable,
) : () -> Unit {
    /**
     * Debounce: each call cancels the pending run and restarts the delay, so only the last call
     * within updateDelay milliseconds runs.
     */
    override fun invoke() {
        // Remove any previously posted pendingUpdateRunnables
        fragment.handler.removeCallbacks(pendingAction)
        // Post the pendingUpdateRunnables with the configured debounce delay
        fragment.handler.postDelayed(pendingAction, fragment.updateDelay.toLong())
    }
}
