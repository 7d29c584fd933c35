/*
 * Shows the value and its label together when a non-empty string arrives and hides both for null
 * or empty, so the label never appears without a value.
 */
package app.trade.success

import android.view.View
import id.co.alrozo.feature.trade.lite.ui.success.SuccessFragment

class SubtitleObserver(private val fragment: SuccessFragment) :
    (String?) -> Unit {

    override fun invoke(value: String?) {
        if (value.isNullOrEmpty()) {
            fragment.contentView.tvValue.visibility = View.GONE
            fragment.contentView.tvLabel.visibility = View.GONE
        } else {
            fragment.contentView.tvValue.visibility = View.VISIBLE
            fragment.contentView.tvValue.text = value
            fragment.contentView.tvLabel.visibility = View.VISIBLE
        }
    }
}
