package market.detail.callbacks

import app.market7.RealtimeChart
import app.util.scopeOf
import id.co.alrozo.feature.market.detail.pro.ui.MarketDetailFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ChartListObserver(
    private val fragment: MarketDetailFragment,
) : Function1<List<RealtimeChart>, Unit> {
    override fun invoke(items: List<RealtimeChart>) {
        // Conversion runs on the IO dispatcher, and the loader switches back to Main for drawing.
        fragment.scopeOf().launch(Dispatchers.IO) {
            ChartItemsLoader(items, fragment).load()
        }
    }
}
