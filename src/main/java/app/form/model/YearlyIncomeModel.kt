package app.form.model

import jc.b_2

/**
 * Blank defaults pass through here; only MaritalStatusModel turns them into null.
 */
data class YearlyIncomeModel(
        @b_2("default")
        var _default: String? = null,
        @b_2("options")
        var options: List<FormConfigOption>? = null
)
