/*
 * Toggles the left icon on the fragment's binding: true shows it, false sets it GONE so it takes
 * no space. Needs a live binding.
 */
package app.history.handlers

import android.view.View
import app.ui.bindings2.SwipeRefreshListBinding
import id.co.alrozo.usstock.history.ui.history_conversion.HistoryConversionFragment

/**
 * Shows or hides the left icon.
 */
class ImageVisibilityHandler(
    private val fragment: HistoryConversionFragment
) : (Boolean) -> Unit {

    override fun invoke(isShow: Boolean) {
        (fragment._binding!! as SwipeRefreshListBinding).leftIcon.visibility = if (isShow) View.VISIBLE else View.GONE
    }

}
