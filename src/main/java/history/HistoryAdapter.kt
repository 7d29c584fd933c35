package history

import android.view.View
import androidx.lifecycle.Observer
import api.model.ResponseUnifiedModel
import app.api4.ApiResult
import app.model2.MarketInfoResponse
import app.ui.bindings2.SwipeRefreshFeedBinding
import id.co.alrozo.usstock.history.ui.history_openorder.OpenOrderHistoryFragment

/**
 * Shows the US market's notice above the open orders: its body in the banner text (the layout's
 * tvMarketInfoDesc, bound as emptyText) with its background and icons, hidden when the market
 * info carries no text or the request failed.
 */
class HistoryAdapter(
    private val fragment: OpenOrderHistoryFragment
) : Observer<ApiResult<ResponseUnifiedModel<MarketInfoResponse>>> {

    override fun onChanged(result: ApiResult<ResponseUnifiedModel<MarketInfoResponse>>) {
        val binding = fragment.binding as? SwipeRefreshFeedBinding ?: return
        if (result is ApiResult.Empty) return
        val content = (result as? ApiResult.Success)?.data?.returnBody?.marketInfo?.content
        val text = content?.body ?: content?.title
        val visibility = if (text.isNullOrBlank()) View.GONE else View.VISIBLE
        binding.emptyText.text = text.orEmpty()
        binding.emptyText.visibility = visibility
        binding.emptyView.visibility = visibility
        binding.leftIcon.visibility = visibility
        binding.rightIcon.visibility = visibility
    }
}
