package callbacks4

import plugin.LegacyPluginBase

/** Loads the portfolio and hands the answer to [callback]. */
interface ResultCallback {
    fun onResult(callback: LegacyPluginBase<*>)

    /** [onResult] under the name the portfolio screen loads through. */
    fun getPortfolioData(callback: LegacyPluginBase<*>) = onResult(callback)
}
