/*
 * Runs a five-second timer whose one-second ticks do nothing. When it finishes, it reloads open
 * orders, shows a success toast and then clears the fragment's cached data.
 */
package miraro

import android.os.CountDownTimer
import id.co.alrozo.usstock.kyc.ui.demo.trade.MiraRoFragment
import toast.ToastHelper

class RemoveOrderCountdownTimer(private val fragment: MiraRoFragment) :
    CountDownTimer(5000, 1000) {
    override fun onTick(millisUntilFinished: Long) {
    }

    override fun onFinish() {


        // With show-all checked, null is passed in place of the selected order id.
        if (fragment.orderBookBinding.cbShowAll.isChecked) {
            fragment.marketViewModel.loadOpenOrders(null)
        } else {
            fragment.marketViewModel.loadOpenOrders(fragment.marketViewModel.selectedOrderId)
        }
        ToastHelper.showToast(
            fragment.hostContext,
            fragment.getString(id.co.alrozo.trade.R.string.order_is_successfully_removed),
            101
        )
        fragment.clearCachedData()

    }
}
