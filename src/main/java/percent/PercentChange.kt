package percent

import android.content.Context
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.util.formatPercentage
import util.resolveThemeColor

/**
 * Shows a price change such as "1.25" as a percentage: green when positive, red when negative,
 * the neutral theme colour at zero; text that is not a number is shown unchanged in neutral.
 */
fun Context.showPercentChange(view: TextView, value: String?) {
    val result = if (value.isNullOrEmpty()) "-" else value
    val numericValue = result.replace(",", ".").removeSuffix("%").toDoubleOrNull()
    when {
        numericValue == null -> {
            view.setTextColor(resolveThemeColor(id.co.alrozo.R.attr.design_system_dark_graylish_blue, this))
            view.text = result
        }
        else -> {
            view.setTextColor(
                when {
                    numericValue > 0.0 -> ContextCompat.getColor(this, id.co.alrozo.R.color.ds_green)
                    numericValue < 0.0 -> ContextCompat.getColor(this, id.co.alrozo.R.color.ds_red)
                    else -> resolveThemeColor(id.co.alrozo.R.attr.design_system_dark_graylish_blue, this)
                }
            )
            view.text = numericValue.toString().formatPercentage()
        }
    }
}
