package app.form.model

import com.google.gson.annotations.SerializedName

data class EmployerSectorModel
    constructor(
        @SerializedName("default")
        private var _default: String? = null,
        @SerializedName("options")
        var options: List<FormConfigOption>? = null,
    ) {
        // A blank default is returned as null, so callers see no preselection.
        val default: String?
            get() = _default.takeIf { !it.isNullOrBlank() }

        /** [default] under the name the KYC form binder reads it by. */
        val defaultValue: String?
            get() = default
    }
