package app.form.model

import jc.b_2

data class MaritalStatusModel(
        @b_2("default")
        private var _default: String? = null,
        @b_2("options")
        var options: List<FormConfigOption>? = null
) {
    /**
     * Null, empty or whitespace-only defaults all come back as null here.
     */
    val defaultValue: String?
        get() = _default.takeIf { !it.isNullOrBlank() }
}
