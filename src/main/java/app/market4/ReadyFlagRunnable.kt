/*
 * Sets MarketCache.canFetch to true each time the runnable is run.
 */
package app.market4

object ReadyFlagRunnable : Runnable {
    override fun run() {
        MarketCache.canFetch = true
    }
}
