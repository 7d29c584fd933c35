package app.form.model

import jc.b_2

/**
 * _default is public and returned raw; blanks stay, unlike MaritalStatusModel.
 */
data class OccupationsModel(
        @b_2("default")
        var _default: String? = null,
        @b_2("options")
        var options: List<FormConfigOption>? = null
)
