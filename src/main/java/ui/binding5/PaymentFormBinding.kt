/*
 * Binds the pending payment screen's views from its layout. inflate builds the layout and passes
 * the root to bind, which finds six views by id and builds the binding, or throws when one is
 * absent. The two alias properties are initialised from constructor values, so they always hold
 * the same objects as textViewAmount and textViewTransactionNumber.
 */
package ui.binding5

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import app.util.ViewFinder
import id.co.alrozo.R
import androidx.viewbinding.ViewBinding

/**
 * The quick-buy pending payment (fragment_quick_buy_pending_detail): the payment channel's logo,
 * bank, virtual account number and name, the amount and the transaction number. The amount and the
 * transaction number are also the texts their copy taps read (textPaymentAmount,
 * textTransactionId).
 */
class PaymentFormBinding(
    private val rootView: ScrollView,
    @JvmField val svgImageViewPlugin: ImageView,
    @JvmField val textViewBankName: TextView,
    @JvmField val textViewVaNumber: TextView,
    @JvmField val textViewVaName: TextView,
    @JvmField val textViewAmount: TextView,
    @JvmField val textViewTransactionNumber: TextView
) : ViewBinding {

    @JvmField val textPaymentAmount: TextView = textViewAmount

    @JvmField val textTransactionId: TextView = textViewTransactionNumber

    override fun getRoot(): ScrollView = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): PaymentFormBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): PaymentFormBinding {
            val view = inflater.inflate(R.layout.fragment_quick_buy_pending_detail, parent, false)
            // When attachToParent is true but parent is null, the null-checked call skips addView,
            // and the returned binding's root stays unattached.
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        @JvmStatic
        fun bind(view: View): PaymentFormBinding {
            // The type argument is inferred from each constructor parameter, so each id is cast to
            // the type its position expects. A null lookup becomes the missing-view exception
            // carrying the id's resource name.
            fun <T : View> find(id: Int): T = ViewFinder.findChildViewById<T>(id, view)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            // The cast view as ScrollView runs first and throws ClassCastException before any
            // child lookup if the root has another type. The find calls then run in argument
            // order, so the first absent id is the one reported.
            return PaymentFormBinding(
                view as ScrollView,
                find(R.id.svgImageViewPlugin),
                find(R.id.textViewBankName),
                find(R.id.textViewVaNumber),
                find(R.id.textViewVaName),
                find(R.id.textViewAmount),
                find(R.id.textViewTransactionNumber)
            )
        }
    }
}
