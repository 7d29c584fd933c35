package app.form.model

import jc.b_2

/**
 * _default stays raw; callers must handle blank strings, not only null.
 */
data class TradingBudgetModel(
        @b_2("default")
        var _default: String? = null,
        @b_2("options")
        var options: List<FormConfigOption>? = null
)
