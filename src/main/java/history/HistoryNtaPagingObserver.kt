/*
 * Watches an Int state and starts the fragment's first history load the first time that state
 * equals 2. A fresh screen is reset and given a default date range first, while a restored screen
 * keeps its filter and just reloads.
 */
package history

import android.os.Bundle
import id.co.alrozo.usstock.history.ui.history_nta.HistoryNtaFragment
import kotlin.jvm.internal.Lambda

class HistoryNtaPagingObserver(private val fragment: HistoryNtaFragment, private val savedState: Bundle?) :
    Lambda<Unit>(1), Function1<Int?, Unit> {
    override fun invoke(state: Int?) {
        if (state == 2) {
            // Clearing the flag here keeps later emissions of state 2 from loading again.
            if (fragment.isFirstLoad) {
                fragment.isFirstLoad = false
                // With no saved state there is no earlier list or filter to keep, so the list is
                // emptied and the default dates are set before the filter is shown and the load
                // starts.
                if (savedState == null) {
                    fragment.trxList.clear()
                    fragment.setViewState("loading")
                    fragment.setDefaultDateRange()
                    fragment.filterAdapter.submitFilterInfo(fragment.filterViewModel.getFilter())
                    fragment.filterViewModel.loadHistory()
                } else {
                    fragment.filterViewModel.loadHistory()
                    fragment.filterAdapter.submitFilterInfo(fragment.filterViewModel.getFilter())
                }
            }
        }
    }
}
