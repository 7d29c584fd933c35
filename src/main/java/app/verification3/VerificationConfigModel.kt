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
@JvmField var isBiometric: Boolean = false,
var fieldOTPConfig: Map<VerificationOption, FieldOTPConfig>?=null
) {
    /** Flags the verification screens set and keep as given. */
    var isPreToken: Boolean = false
    var showBackButton: Boolean = true
    var actionBackIndex: Int? = null

    /**
     * The verification screens' names for the same fields: the options, the API type, the request
     * and failure callbacks, the per-option input settings, the login (2FA) type, the biometric
     * flag and the code prefix shown left of the input.
     */
    constructor(
        verificationList: Array<VerificationOption>,
        verificationType: String = "Unspecified",
        hitApiVerification: ((Map<String, String>) -> Unit)? = null,
        onFailedHitApis: ((Map<String, String>) -> Unit)? = null,
        fieldVerificationList: Map<VerificationOption, FieldOTPConfig>? = null,
        loginType: String = "",
        useBiometric: Boolean = false,
        verificationPrefix: String? = null,
        isPreToken: Boolean = false,
        showBackButton: Boolean = true,
        actionBackIndex: Int? = null
    ) : this(
        verificationType = verificationList,
        callAPI = hitApiVerification,
        redirectTo = onFailedHitApis,
        type_2fa = loginType,
        leftText = verificationPrefix,
        apiType = verificationType,
        isBiometric = useBiometric,
        fieldOTPConfig = fieldVerificationList
    ) {
        this.isPreToken = isPreToken
        this.showBackButton = showBackButton
        this.actionBackIndex = actionBackIndex
    }

    var verificationTypes: Array<VerificationOption>
        get() = verificationType
        set(value) { verificationType = value }
    val callApi: ((Map<String, String>) -> Unit)? get() = callAPI
    val type2fa: String get() = type_2fa
    val fieldOtpConfig: Map<VerificationOption, FieldOTPConfig>? get() = fieldOTPConfig
    val enableCount: Int? get() = smsInputCount
}
