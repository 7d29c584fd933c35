package app.pricing

import app.pair.MarketListResponse
import database2.PrefsHelper

object SharedHolder {
  /**
   * Process-wide and null until assigned, so readers must handle null.
   */
  var feeConfig: MarketListResponse? = null

  /** [feeConfig] under the name the trade store caches the market list by. */
  var marketList: MarketListResponse?
    get() = feeConfig
    set(value) { feeConfig = value }
  val settingsStore = PrefsHelper()
}
