package app.verification3

import app.common.viewmodel.VerificationOption

/**
 * componentType is a ComponentType's code, its ordinal plus one (1 the boxed OTP, 2 the text field;
 * 0 counts as unset). The default is the second declared ComponentType, so reordering that enum
 * changes it.
 */
data class VerificationFragmentModel(
var verificationType: VerificationOption? = null,
var type_2fa: String = "",
var smsInputCount: Int? = null,
var componentType: Int = ComponentType.values()[1].ordinal + 1,
var apiType: String = "Unspecified",
var showWarningBox: Boolean = true
) {
    /** [type_2fa] under the name the verification fragment reads. */
    val type2fa: String get() = type_2fa
}
