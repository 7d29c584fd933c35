package app.ui.binding2

import android.widget.RadioButton
import o3.a_2

/**
 * A choice of the recurring investment frequency list.
 */
class ItemRadioTransactionFrequencyBinding(
    root: RadioButton,
    val secondRadio: RadioButton
) : a_2 {

    val rootView: RadioButton = root

    override fun getRoot(): RadioButton = rootView
}
