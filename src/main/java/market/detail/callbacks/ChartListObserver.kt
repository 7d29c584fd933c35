package market.detail.callbacks

import androidx.fragment.app.Fragment
import app.market7.RealtimeChart
import app.util.scopeOf
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ChartListObserver(
    /** The pro or the lite market detail, whose chart takes the realtime points (ChartItemsLoader). */
    private val fragment: Fragment,
) : Function1<List<RealtimeChart>, Unit> {
    override fun invoke(items: List<RealtimeChart>) {
        // Conversion runs on the IO dispatcher, and the loader switches back to Main for drawing.
        fragment.scopeOf().launch(Dispatchers.IO) {
            ChartItemsLoader(items, fragment).load()
        }
    }
}
