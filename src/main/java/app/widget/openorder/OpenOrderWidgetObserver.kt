package app.widget.openorder

import android.content.Context
import androidx.lifecycle.Observer
import app.api4.ApiResult
import id.co.alrozo.widget.R
import market.MarketDataResponse
import app.market4.MarketCache
import database2.PrefsHelper.SharedPrefsCache

internal class OpenOrderWidgetObserver(private val context: Context) :
  Observer<ApiResult<MarketDataResponse>> {

  override fun onChanged(result: ApiResult<MarketDataResponse>) {
    when (result) {
      is ApiResult.Success -> {
        val success = result.data
        // Null data or a null list is saved as an empty list, not skipped.
        val data = success?.marketList ?: emptyList()

        SharedPrefsCache().save(
          context, "SHARED_PREF_KEY_OPEN_ORDER_MARKET_WIDGET_DATA", MarketDataResponse(
            data
          ), "cache_data", null
        )
      }

      is ApiResult.Failure -> {
        // Only the error reason is written. The market-data key is left as it was.
        SharedPrefsCache().saveString(
          context,
          "SHARED_PREF_KEY_WIDGET_LAST_ERROR_REASON_V3",
          context.getString(R.string.no_data),
          "cache_data",
          null
        )
      }
      // Empty and Loading (a fetch under way) keep it waiting for that fetch's result.
      else -> return
    }
    // Detaches after a success or failure, so each registration handles a single result.
    MarketCache.marketState.removeObserver(this)
  }
}
