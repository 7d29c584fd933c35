/*
 * Builds one row of a payment method list: the constructor inflates item_deposit_method_detail,
 * verifies six required children in order and builds the binding or throws naming the first
 * missing id. It then makes sure a shared PictureLoader exists and keeps that loader's picture
 * request builder for loading images into the row.
 */
package id.co.alrozo.feature.wallet_idr.ui.component.paymentmethod

import android.content.Context
import android.graphics.drawable.PictureDrawable
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.RequestBuilder
import app.ui.binding2.PaymentMethodDetailBinding
import id.co.alrozo.wallet_idr.R
import app.glide2.PictureLoader
import app.dca.model.DepositMethodDetailModel
import util.ViewUtils

class PaymentMethodDetailView(context: Context) :
    LinearLayout(context, null, 0) {
    val binding: PaymentMethodDetailBinding
    /**
     * Read from the shared PictureLoader once init has ensured it exists.
     */
    val requestBuilder: RequestBuilder<PictureDrawable>?

    interface OnMethodSelectedListener {
        // Callback receiving the DepositMethodDetailModel of a chosen method.
        fun onMethodSelected(model: DepositMethodDetailModel)
    }

    init {
        val inflate = LayoutInflater.from(context).inflate(R.layout.item_deposit_method_detail, this, false)
        addView(inflate)
        // Id reported when a required child view is missing
        var missingId = R.id.ivPaymentMethod
        var created: PaymentMethodDetailBinding? = null
        // missingId is updated before each lookup, so a failure reports the first child not found,
        // e.g. tvNewType if the four children checked before it exist.
        val ivPaymentMethod = ViewUtils.findChildViewById(R.id.ivPaymentMethod, inflate) as ImageView?
        if (ivPaymentMethod != null) {
            missingId = R.id.ivPaymentMethodArrow
            val ivPaymentMethodArrow = ViewUtils.findChildViewById(R.id.ivPaymentMethodArrow, inflate) as ImageView?
            if (ivPaymentMethodArrow != null) {
                val rootLayout = inflate as LinearLayout
                missingId = R.id.tvCustomLabel
                val tvCustomLabel = ViewUtils.findChildViewById(R.id.tvCustomLabel, inflate) as TextView?
                if (tvCustomLabel != null) {
                    missingId = R.id.tvMaintenance
                    val tvMaintenance = ViewUtils.findChildViewById(R.id.tvMaintenance, inflate) as TextView?
                    if (tvMaintenance != null) {
                        missingId = R.id.tvNewType
                        val tvNewType = ViewUtils.findChildViewById(R.id.tvNewType, inflate) as TextView?
                        if (tvNewType != null) {
                            missingId = R.id.tvPaymentMethodTitle
                            val tvPaymentMethodTitle =
                                ViewUtils.findChildViewById(R.id.tvPaymentMethodTitle, inflate) as TextView?
                            if (tvPaymentMethodTitle != null) {
                                // The root LinearLayout fills two binding slots, the first and the
                                // fourth.
                                created = PaymentMethodDetailBinding(
                                    rootLayout,
                                    ivPaymentMethod,
                                    ivPaymentMethodArrow,
                                    rootLayout,
                                    tvCustomLabel,
                                    tvMaintenance,
                                    tvNewType,
                                    tvPaymentMethodTitle
                                )
                            }
                        }
                    }
                }
            }
        }
        // Throws before the loader is touched, so a broken layout never creates the PictureLoader.
        binding = created ?: throw NullPointerException(
            "Missing required view with ID: " + inflate.resources.getResourceName(missingId)
        )
        // Lazily creates the shared PictureLoader with this view's context; later views reuse that
        // instance and their own context goes unused.
        if (PictureLoader.instance == null) {
            PictureLoader.instance = PictureLoader(context, false)
        }
        val loader = PictureLoader.instance
        requestBuilder = loader?.pictureRequest
    }
}
