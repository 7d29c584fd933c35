package app.form.model

import jc.b_2

/**
 * No blank check on _default, unlike MaritalStatusModel's defaultValue getter.
 */
data class SourceOfFundsModel(
        @b_2("default")
        var _default: String? = null,
        @b_2("options")
        var options: List<FormConfigOption>? = null
)
