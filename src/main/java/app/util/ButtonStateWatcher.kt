package app.util

import android.text.Editable
import android.text.TextWatcher
import android.widget.Button
import androidx.core.content.ContextCompat
import id.co.alrozo.R

class ButtonStateWatcher(private val button: Button, private val context: DialogController) :
    TextWatcher {
    override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
    }

    override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
    }

    /**
     * Empty text disables the button with the theme's disabled tint; any other text enables it
     * with dark_blue.
     */
    override fun afterTextChanged(editable: Editable) {
        if (editable.toString() == "") {
            button.isEnabled = false
            var attr = 0
            context.context?.let {
                val typedValue =
                    it.theme.obtainStyledAttributes(intArrayOf(R.attr.appThemeButtonDisabled))
                // Falls back to -1 when the theme does not define appThemeButtonDisabled.
                attr = typedValue.getResourceId(0, -1)
                typedValue.recycle()
            }
            button.backgroundTintList =
                ContextCompat.getColorStateList(context.context, attr)
        } else {
            button.isEnabled = true
            button.backgroundTintList =
                ContextCompat.getColorStateList(context.context, R.color.dark_blue)
        }
    }
}
