package callbacks4

import plugin.LegacyPluginBase

/** Loads the portfolio and hands the answer to [callback]. */
interface ResultCallback {
    fun onResult(callback: LegacyPluginBase<*>)
}
