package historydetail

import android.view.View
import id.co.alrozo.feature.quick_buy.ui.history.detail.QuickBuyHistoryDetailActivity

/**
 * The quick-buy history detail's toolbar clicks, by kind. Kind 0 is the back arrow: it closes the
 * screen the way the screen closes itself (finishActivity, back to the setup screen when it was
 * opened from a pending detail); any other kind does nothing.
 */
class NavBackClick(
    private val activity: QuickBuyHistoryDetailActivity,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (kind == 0) activity.finishActivity()
    }
}
