/*
 * Settings for one dialog input field, with read-only aliases that map the dialog's names onto the
 * stored fields.
 */
package dialogmodel

import id.co.alrozo.R
import listener.DialogClickListener

data class EditTextType(
    val text: String? = "",
    val title: String? = "",
    val isEnable: Boolean? = false,
    val isNeedToShow: Boolean? = true,
    val onclick: DialogClickListener? = null,
    val isEditable: Boolean? = false,
    val editStyle: Int = R.style.EditTextWithLabel,
    val labelStyle: Int = R.style.Sub2Medium,
    val layoutStyle: Int = R.style.LinearLayoutVerticalMatch,
) {
    /** The names the dialog reads the settings by. */
    val label: String? get() = title
    val value: String? get() = text
    val containerStyle: Int get() = layoutStyle
    val inputStyle: Int get() = editStyle
    /**
     * focusable follows isEditable and clickable follows isEnable, despite the names.
     */
    val focusable: Boolean? get() = isEditable
    val clickable: Boolean? get() = isEnable
}
