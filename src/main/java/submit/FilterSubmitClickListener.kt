package submit

import android.app.Activity
import android.content.Intent
import android.view.View
import id.co.alrozo.feature.quick_buy.ui.history.filter.FilterQuickBuyActivity

/**
 * The quick-buy history filter's apply button: the chosen filter goes back to the history screen
 * under "KEY_FILTER_INFO" (as the reset button hands back the default one) and the filter closes.
 * [kind] is the screen's button index and changes nothing here.
 */
@Suppress("UNUSED_PARAMETER")
class FilterSubmitClickListener(private val activity: FilterQuickBuyActivity, kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        val intent = Intent()
        intent.putExtra("KEY_FILTER_INFO", activity.filterInfo)
        activity.setResult(Activity.RESULT_OK, intent)
        activity.finish()
    }
}
