package app.ui.binding3

import android.widget.TextView
import id.co.alrozo.R

/** Shows a setting's on/off switch icon at the end of its text row. */
object SwitchIconBinder {
    @JvmStatic
    fun setSwitchIcon(textView: TextView, enabled: Boolean) {
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(
            0, 0, if (enabled) R.drawable.ic_switch_on else R.drawable.ic_switch_off, 0
        )
    }
}
