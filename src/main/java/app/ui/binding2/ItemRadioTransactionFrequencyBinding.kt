package app.ui.binding2

import android.widget.RadioButton
import androidx.viewbinding.ViewBinding

/**
 * A choice of the recurring investment frequency list.
 */
class ItemRadioTransactionFrequencyBinding(
    root: RadioButton,
    val secondRadio: RadioButton
) : ViewBinding {

    val rootView: RadioButton = root

    override fun getRoot(): RadioButton = rootView
}
