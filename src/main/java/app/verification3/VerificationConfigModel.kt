package app.verification3

import android.app.Activity
import app.common.viewmodel.VerificationOption

/**
 * verificationType is an array, so generated equals and hashCode compare it by reference. A null
 * fieldOTPConfig means no option has input settings.
 */
data class VerificationConfigModel(
      var verificationType : Array<VerificationOption> =  arrayOf(),
var callAPI: ((Map<String, String>) -> Unit)? = null,
@JvmField var redirectTo: ((Map<String, String>) -> Unit)? = null,
@JvmField var isShowButtonLost: Boolean = true,
var isShowOptionMenu: Boolean = false,
var type_2fa: String = "",
var leftText: String? = null,
var smsInputCount: Int? = null,
var overrideActionBack: ((Activity) -> Unit)? = null,
var apiType: String = "Unspecified",
var showWarningBox: Boolean = true,
var isBiometric: Boolean = false,
var fieldOTPConfig: Map<VerificationOption, FieldOTPConfig>?=null
)
