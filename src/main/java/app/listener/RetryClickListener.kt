package app.listener

import android.view.View
import app.stockdialog.SelectionDialogFragment

/**
 * The retry button of a list sheet that could not show its items: [kind] 2 is a
 * [SelectionDialogFragment], which shows loading again and renders its items anew.
 */
class RetryClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            2 -> (target as SelectionDialogFragment).apply {
                showLoading()
                renderStyle()
            }
        }
    }
}
