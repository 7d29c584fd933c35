package app.form.model

import jc.b_2

/**
 * A blank default is kept as is; MaritalStatusModel maps blanks to null.
 */
data class RangeTotalAssetModel(
        @b_2("default")
        var default: String? = null,
        @b_2("options")
        var options: List<FormConfigOption>? = null
)
