package renvonix

import androidx.appcompat.app.AppCompatActivity
import app.listener2.DialogActionCallback
import id.co.alrozo.feature.fund.pro.base.BaseWalletFragment
import id.co.alrozo.feature.fund.pro.ui.history_trx.HistoryTrxProFragment
import id.co.alrozo.feature.fund.pro.ui.history_trx_filter.RenvoNixProFragment
import id.co.alrozo.fund_pro.R.id as ViewId
import java.util.Locale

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

                    // Reset paging and apply the new filter before reloading
                    historyTrxFragment.transactions.clear()
                    historyTrxFragment.isLastPage = false
                    historyTrxFragment.isLoading = false
                    historyTrxFragment.page = 0
                    historyTrxFragment.selectedAssets = selectedAssetType
                    historyTrxFragment.selectedDate = selectedTime
                    historyTrxFragment.assetCode = assetCode
                    historyTrxFragment.useDefaultSelection = useDefaultSelection
                    // Must come before getHistory, which sends the startDate and endDate computed
                    // here.
                    historyTrxFragment.setDateRange(selectedTime)
                    if (historyTrxFragment.useDefaultSelection) {
                        historyTrxFragment.transactionType = historyTrxFragment.defaultTransactionType()
                    }
                    historyTrxFragment.setViewState("loading")
                    // Locale.ROOT keeps the lowercased asset code the same on every device locale.
                    // A null code stays null. Page size and page are sent as strings.
                    historyTrxFragment.viewModel.getHistory(
                        historyTrxFragment.assetCode?.lowercase(Locale.ROOT),
                        historyTrxFragment.startDate,
                        historyTrxFragment.endDate,
                        historyTrxFragment.pageSize.toString(),
                        historyTrxFragment.page.toString(),
                        historyTrxFragment.transactionType
                    )
                    // Assigned before the filter listener is notified, which gets the same date,
                    // code, name and assets.
                    historyTrxFragment.assetDisplayName = displayName
                    historyTrxFragment.filterListener?.onFilterApplied(
                        historyTrxFragment.selectedDate,
                        historyTrxFragment.assetCode,
                        displayName,
                        historyTrxFragment.selectedAssets
                    )

                }
            }
        })

    }
}
