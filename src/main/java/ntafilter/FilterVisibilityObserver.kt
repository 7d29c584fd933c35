package ntafilter

import android.view.View
import androidx.lifecycle.Observer
import app.ui.bindings2.StockRangeDateBinding
import id.co.alrozo.usstock.history.ui.history_nta.filter.FilterNtaActivity

/**
 * Follows the filter view model's visible flag (true once any filter differs from the defaults):
 * the reset button (firstButton) is shown only then.
 */
class FilterVisibilityObserver(private val activity: FilterNtaActivity) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        (activity.binding as StockRangeDateBinding).firstButton.visibility =
            if (value) View.VISIBLE else View.GONE
    }
}
