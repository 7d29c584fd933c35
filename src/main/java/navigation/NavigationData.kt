package navigation

import com.google.gson.annotations.SerializedName

/**
 * What the provider sign-up screen reads back from its KEY_NAVIGATION extra, which holds an
 * app.navigation.RegisterAdditionalDataContract as JSON: the sign-in method the account came from
 * (reported as the provider in analytics), the next step ("OTP" or "ADDITIONAL_DATA") and the phone
 * number to verify.
 */
class NavigationData(
    @SerializedName("loginMethod") val providerId: String? = null,
    @SerializedName("nextStep") val type: String? = null,
    @SerializedName("phone") val identifier: String? = null
)
