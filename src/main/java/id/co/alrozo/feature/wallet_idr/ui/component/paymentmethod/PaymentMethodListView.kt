/*
 * Inflates item_deposit_method as a titled section with a content container, then binds its title
 * and container or throws naming the first missing child; items starts empty and is not filled
 * here.
 */
package id.co.alrozo.feature.wallet_idr.ui.component.paymentmethod

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.binding2.SimpleTextBinding
import id.co.alrozo.wallet_idr.R
import util.ViewUtils

class PaymentMethodListView(context: Context) :
    LinearLayout(context, null, 0) {
    val binding: SimpleTextBinding
    val items = ArrayList<PaymentMethodDetailView>()

    init {
        val inflate = LayoutInflater.from(context).inflate(R.layout.item_deposit_method, this, false)
        addView(inflate)
        // Id reported when a required child view is missing
        var missingId = R.id.llContent
        var created: SimpleTextBinding? = null
        val llContent = ViewUtils.findChildViewById(R.id.llContent, inflate) as LinearLayout?
        if (llContent != null) {
            val rootLayout = inflate as LinearLayout
            val tvPaymentMethodTitle =
                ViewUtils.findChildViewById(R.id.tvPaymentMethodTitle, inflate) as TextView?
            if (tvPaymentMethodTitle != null) {
                created = SimpleTextBinding(
                    rootLayout,
                    llContent,
                    tvPaymentMethodTitle
                )
            } else {
                // missingId moves to tvPaymentMethodTitle only when llContent was found, so the
                // message names llContent if both are absent.
                missingId = R.id.tvPaymentMethodTitle
            }
        }
        // created is null only after a failed lookup, so the thrown message always names the view
        // that was not found.
        binding = created ?: throw NullPointerException(
            "Missing required view with ID: " + inflate.resources.getResourceName(missingId)
        )
    }
}
