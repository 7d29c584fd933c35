package app.form.model

import jc.b_2

/**
 * _default is read directly, so an empty string reaches callers unchanged.
 */
data class ReasonOpenAccountModel(
        @b_2("default")
        var _default: String? = null,
        @b_2("options")
        var options: List<FormConfigOption>? = null
)
