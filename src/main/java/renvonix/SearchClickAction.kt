package renvonix

import androidx.appcompat.app.AppCompatActivity
import app.listener2.DialogActionCallback
import id.co.alrozo.feature.fund.pro.base.BaseWalletFragment
import id.co.alrozo.feature.fund.pro.ui.history_trx.HistoryTrxProFragment
import id.co.alrozo.feature.fund.pro.ui.history_trx_filter.RenvoNixProFragment
import id.co.alrozo.fund_pro.R.id as ViewId

class SearchClickAction(

    private val fragment: RenvoNixProFragment) : (android.view.View) -> Unit {

    override fun invoke(it: android.view.View) {

        // The filter is applied only when the callback runs with the activity, and only if the
        // container holds the history list.
        fragment.interactionListener?.setListener(object : DialogActionCallback{
            override fun onDialogAction(activity: AppCompatActivity) {

                // Set before the values are copied, so the history fragment always receives true
                // and its transaction type is reset below.
                fragment.useDefaultSelection = true

                val currentFragment =
                    activity.supportFragmentManager.findFragmentById(ViewId.fragment_container) as BaseWalletFragment<*>

                if (currentFragment is HistoryTrxProFragment) {
                    val historyTrxFragment =
                        currentFragment

                    // Values are copied from the filter screen before the history fragment's state
                    // changes.
                    val selectedTime = fragment.selectedDate
                    val selectedAssetType = fragment.adapter.selectedAssets
                    val assetCode = fragment.assetCode
                    val displayName = fragment.assetDisplayName
                    val useDefaultSelection = fragment.useDefaultSelection

                    // The history screen keeps its paging (items, offset, hasMore) itself:
                    // setDate fills the month/year the request carries, then reloadHistory
                    // clears the list, rebuilds the type filter from the selected assets,
                    // requests the first page and notifies the filter listener with the same
                    // date, code, name and assets.
                    historyTrxFragment.setDate(selectedTime)
                    historyTrxFragment.reloadHistory(
                        assetCode,
                        displayName,
                        selectedTime,
                        selectedAssetType,
                        useDefaultSelection
                    )

                }
            }
        })

    }
}
