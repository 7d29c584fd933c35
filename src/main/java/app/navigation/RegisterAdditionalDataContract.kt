package app.navigation

/**
 * The sign-up's additional-data step: the account's [email], the server's [nextStep] ("OTP" or
 * "ADDITIONAL_DATA"), the [phone] number to verify, the [referralCode] and the [loginMethod].
 */
class RegisterAdditionalDataContract(
    val email: String? = null,
    val nextStep: String? = null,
    val phone: String? = null,
    val referralCode: String? = null,
    val loginMethod: String? = null
) : NavigationContract() {
    /** The register screens hand the referral code on as [codev]. */
    constructor(codev: String?, email: String?) : this(email = email, referralCode = codev)

    override fun getDestinationClass(isPro: Boolean): String {
        return "id.co.alrozo.feature.account.ui.create_account.RegisterProviderAdditionalDataActivity"
    }

    /**
     * Sets is_login false like RegisterPasswordContract. Every profile field defaults to null.
     */
    override fun validate(isPro: Boolean?): HashMap<String, Boolean> {
        return hashMapOf(
            "is_login" to false
        )
    }
}
