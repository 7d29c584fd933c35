package app.trade.click

import android.app.Dialog
import android.view.View
import id.co.alrozo.feature.trade.pro.ui.bottom.OpenOrderFragment
import id.co.alrozo.feature.trade.pro.ui.bottom.OpenOrderFragment.Companion.cancelAll

/**
 * A button of the open-order screen's dialogs; kind picks the action. 2 is the cancel-all
 * confirmation's "Cancel all": the fragment cancels its open orders (OpenOrderFragment.cancelAll)
 * and the dialog closes.
 */
class AssetDetailDialogLambda(
    private val kind: Int,
    private val target: Any,
    private val extra: Any?
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            2 -> {
                val fragment = target as OpenOrderFragment
                fragment.cancelAll()
                (extra as Dialog).dismiss()
            }
        }
    }
}
