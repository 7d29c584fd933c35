/*
 * Applies a payment channel picked on the quick-buy setup screen. The reply's key is matched
 * against the channel list by id. A match is stored in the view model, shown in the binding's text
 * and icon views, and recorded as the fragment's event tracker, and then the content is hidden.
 */
package app.quickbuy2

import app.api4.GeneralModel2
import id.co.alrozo.feature.quick_buy.ui.setup.SetupQuickBuyFragment
import id.co.alrozo.quick_buy.R
import app.glide2.PictureLoader
import app.listeners.ResponseCallback
import quickbuy2.PaymentChannelModel
import ui.binding5.SetupQuickBuyBinding

class PaymentMethodSelectionListener(
    private val fragment: SetupQuickBuyFragment,
    private val paymentMethods: List<PaymentChannelModel>?
) : ResponseCallback {

    override fun onResponse(value: GeneralModel2) {
        // A null list or an unknown key yields null, so nothing on screen changes.
        val paymentMethod = paymentMethods?.firstOrNull { it.id == value.key }
        if (paymentMethod != null) {
            val requestFragment = fragment
            fragment.viewModel.selectedPair = paymentMethod
            val b = requestFragment.binding as SetupQuickBuyBinding
            b.tvPaymentType.text = paymentMethod.method
            val url = paymentMethod.image.svg
            // Null or empty svg URLs are dropped, which leaves the previous icon in place.
            val url2 = url.takeUnless { it.isNullOrEmpty() }
            url2?.let { url ->
                val ctx = requestFragment.hostContext
                // Lazily create the shared loader
                if (PictureLoader.instance == null) {
                    // The loader is built once from the host context and kept in the static
                    // instance for later requests.
                    PictureLoader.instance = PictureLoader(ctx, true)
                }
                PictureLoader.instance?.pictureRequest?.load(url)?.into(b.ivPaymentMethod)
            }
            b.tvPaymentType.text = paymentMethod.method
            b.tvPaymentName.text = paymentMethod.vendor
            // The selection title comes from resources, and the channel name fills both of the
            // next two arguments.
            fragment.eventTracker = GeneralModel2(
                requestFragment.resources.getString(R.string.select_payment_method),
                paymentMethod.name,
                paymentMethod.name,
                section = paymentMethod.method,
                svgIcon = paymentMethod.image.svg
            )
            requestFragment.setContentVisibility(false)
        }
    }
}
