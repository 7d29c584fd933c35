/*
 * One-shot global layout listener: on the first layout pass it unregisters itself, then sets the
 * email dropdown width to the layout's measured width.
 */
package app.ui.emailinput

import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import id.co.alrozo.core.core_common.shared_component.edittext.EmailAutoCompleteEditText

internal class DropdownWidthListener(
    private val layout: ConstraintLayout,
    private val text: EmailAutoCompleteEditText
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        layout.viewTreeObserver.removeOnGlobalLayoutListener(this)
        text.binding.actEmail.setDropDownWidth(layout.width)
    }
}
