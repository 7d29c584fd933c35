package id.co.alrozo.feature.quick_buy.ui.payment.pending_detail

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding
import app.main2.BaseFragment
import app.quickbuy.PendingDetailViewModel
import app.quickbuy.PendingStateObserver
import app.quickbuy.listeners.QuickBuyClickListener
import app.quickbuy.listeners.QuickBuyNavClickListener
import quickbuy2.PendingQuickBuyDetailResponse
import ui.binding5.PaymentFormBinding

/**
 * The payment part of a pending quick buy: the channel, the virtual account to pay into and the
 * amount, from the detail the host QuickBuyPendingDetailActivity loads into its
 * PendingDetailViewModel. Tapping the amount or the transaction id copies it.
 */
class QuickBuyPendingDetailFragment : BaseFragment<ViewBinding>() {

    val pendingViewModel: PendingDetailViewModel by activityViewModels()

    /** The detail last shown, kept by PendingStateObserver. */
    var depositData: PendingQuickBuyDetailResponse? = null

    override fun createBinding(): ViewBinding = PaymentFormBinding.inflate(layoutInflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding as PaymentFormBinding) {
            // QuickBuyClickListener's default action copies the payment amount; action 5 of
            // QuickBuyNavClickListener copies the transaction id.
            textPaymentAmount.setOnClickListener(QuickBuyClickListener(this@QuickBuyPendingDetailFragment, 3))
            textTransactionId.setOnClickListener(QuickBuyNavClickListener(this@QuickBuyPendingDetailFragment, 5))
        }
        pendingViewModel.detailResult.observe(viewLifecycleOwner, Observer(PendingStateObserver(this)))
    }
}
