package app.verification3

import app.common.viewmodel.VerificationOption

/**
 * The componentType default is the second declared ComponentType, so reordering that enum changes
 * it.
 */
data class VerificationFragmentModel(
var verificationType: VerificationOption? = null,
var type_2fa: String = "",
var smsInputCount: Int? = null,
var componentType: ComponentType = ComponentType.values()[1],
var apiType: String = "Unspecified",
var showWarningBox: Boolean = true
)
