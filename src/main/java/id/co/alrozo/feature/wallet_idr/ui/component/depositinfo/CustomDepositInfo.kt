/*
 * Inflates custom_deposit_info without attaching it, adds that view as this layout's only child,
 * and wraps it in a DualPanelBinding exposed through binding; the cast requires the layout's root
 * to be a LinearLayout.
 */
package id.co.alrozo.feature.wallet_idr.ui.component.depositinfo

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.ui.binding2.DualPanelBinding
import id.co.alrozo.wallet_idr.R

class CustomDepositInfo(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs, 0) {
    val binding: DualPanelBinding

    init {
        val inflatedView =
            LayoutInflater.from(context)
                .inflate(R.layout.custom_deposit_info, this, false)
        addView(inflatedView)
        if (inflatedView == null) {
            throw NullPointerException("rootView")
        }
        binding = DualPanelBinding(inflatedView as LinearLayout, inflatedView)
    }
}
