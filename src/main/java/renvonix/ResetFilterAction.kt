/*
 * Resets the filter screen right away: it clears the date, its text, the adapter's selection and
 * the asset code. It then registers a callback for later. When the activity's fragment container
 * holds a HistoryTrxProFragment, that callback clears the filter again and reloads history with no
 * asset list.
 */
package renvonix

import androidx.appcompat.app.AppCompatActivity
import app.listener2.DialogActionCallback
import id.co.alrozo.feature.fund.pro.base.BaseWalletFragment
import id.co.alrozo.feature.fund.pro.ui.history_trx.HistoryTrxProFragment
import id.co.alrozo.feature.fund.pro.ui.history_trx_filter.RenvoNixProFragment
import id.co.alrozo.fund_pro.R.id as ViewId

class ResetFilterAction( private val fragment: RenvoNixProFragment ): (android.view.View) -> Unit {

    override fun invoke(it: android.view.View) {

        fragment.selectedDate = ""
        fragment.updateStartDateText()
        fragment.adapter.clearSelection()


        fragment.assetCode = null

        fragment.interactionListener?.setListener(object : DialogActionCallback{
            override fun onDialogAction(activity: AppCompatActivity) {
                val currentFragment =
                    activity.supportFragmentManager.findFragmentById(ViewId.fragment_container) as BaseWalletFragment<*>
                if (currentFragment is HistoryTrxProFragment) {
                    fragment.assetDisplayName = null

                    fragment.selectedDate = ""
                    // With useDefaultSelection false the reload asks for code "all"; with it true
                    // the code stays null.
                    fragment.assetCode = if (!fragment.useDefaultSelection) "all" else null

                    fragment.adapter.clearSelection()

                    val historyTrxFragment =
                        currentFragment
                    historyTrxFragment.reloadHistory(
                        fragment.assetCode, fragment.assetDisplayName, fragment.selectedDate, null, fragment.useDefaultSelection
                    )
                }
            }
        })



    }
}
