/*
 * Reacts to each pending-detail state by updating the detail fragment. Loading turns its progress
 * on. Success and Failure both call refreshActivity first. Success then stores the response as the
 * fragment's depositData and fills the payment views, while Failure shows the message as a toast.
 * The view work runs through runIfAttached, and the SVG loader it uses is one shared instance.
 */
package app.quickbuy

import app.api4.ApiResult
import app.image.SvgLoader
import app.util.runIfAttached
import toast.ToastHelper
import app.util.SharedHelpers
import ui.binding5.PaymentFormBinding
import id.co.alrozo.feature.quick_buy.ui.payment.pending_detail.QuickBuyPendingDetailFragment
import id.co.alrozo.quick_buy.R
import quickbuy2.PendingQuickBuyDetailResponse
import java.util.Locale

class PendingStateObserver(private val fragment: QuickBuyPendingDetailFragment) : (Any?) -> Unit {
    override fun invoke(items: Any?) {
        // The argument is cast to a nullable ApiResult, so null reaches the empty else branch and
        // a value of any other type throws ClassCastException.
        when (val state = items as ApiResult<*>?) {
            is ApiResult.Loading -> {
                fragment.setProgressVisible(true)
            }
            is ApiResult.Success -> {
                // A Success with null data still refreshes, but it leaves depositData and the
                // views unchanged.
                fragment.refreshActivity()
                (state.data as PendingQuickBuyDetailResponse?)?.let { response ->
                    fragment.depositData = response
                    fragment.runIfAttached {
                        // The binding is forced non-null and cast to PaymentFormBinding, so this
                        // block needs the fragment's view to be that layout.
                        val binding = fragment.binding!! as PaymentFormBinding
                        val context = fragment.requireContext()
                        // The SVG loader is created lazily and shared
                        if (SvgLoader.instance == null) {
                            SvgLoader.instance = SvgLoader(context, true)
                        }
                        SvgLoader.instance?.requestBuilder
                            ?.load(response.channel?.image?.svg ?: "")
                            ?.into(binding.svgImageViewPlugin)
                        binding.apply {
                            textViewTransactionNumber.text = response.transactionId
                            textViewBankName.text = response.channel?.bankName
                            textViewVaNumber.text = response.paymentCode
                            textViewVaName.text =
                                fragment.resources.getString(
                                    R.string.label_account_name,
                                    response.vaName
                                )
                            // The text is the formatted amount, a space, then the currency code
                            // upper-cased with Locale.ROOT.
                            textViewAmount.text =
                                "${SharedHelpers.formatRupiah(response.amount.toString(), null)} ${
                                    "idr".uppercase(
                                        Locale.ROOT
                                    )
                                }"
                        }
                    }
                }
            }
            is ApiResult.Failure -> {
                fragment.refreshActivity()
                // A Failure without a message shows no toast.
                state.message?.let {
                    ToastHelper.showToast(
                        fragment.hostContext,
                        it,
                        102
                    )
                }
            }
            else -> {}
        }
    }
}
