package app.pricing

import app.pair.MarketListResponse
import database2.PrefsHelper

object SharedHolder {
  /**
   * Process-wide and null until assigned, so readers must handle null.
   */
  var feeConfig: MarketListResponse? = null
  val settingsStore = PrefsHelper()
}
