package app.trade.success

import android.view.View
import id.co.alrozo.feature.trade.lite.ui.success.SuccessFragment

class SubtitleObserver(private val fragment: SuccessFragment) :
    (String?) -> Unit {

    /**
     * Null or empty text hides the label along with the value, so a label never shows without a
     * value.
     */
    override fun invoke(value: String?) {
        if (value.isNullOrEmpty()) {
            fragment.binding.tvValue.visibility = View.GONE
            fragment.binding.tvLabel.visibility = View.GONE
        } else {
            fragment.binding.tvValue.visibility = View.VISIBLE
            fragment.binding.tvValue.text = value
            fragment.binding.tvLabel.visibility = View.VISIBLE
        }
    }
}
