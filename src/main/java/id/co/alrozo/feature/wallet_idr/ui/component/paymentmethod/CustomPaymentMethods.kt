/*
 * Inflates custom_deposit_method detached, adds it as this layout's only child, and wraps that
 * view in a DualHeaderBinding exposed through binding; the cast requires the layout's root to be a
 * LinearLayout.
 */
package id.co.alrozo.feature.wallet_idr.ui.component.paymentmethod

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.ui.binding2.DualHeaderBinding
import id.co.alrozo.wallet_idr.R

class CustomPaymentMethods(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs, 0) {
    val binding: DualHeaderBinding

    init {
        val inflate = LayoutInflater.from(context)
            .inflate(R.layout.custom_deposit_method, this, false)
        addView(inflate)
        if (inflate == null) {
            throw NullPointerException("rootView")
        }
        binding = DualHeaderBinding(inflate as LinearLayout, inflate)
    }
}
