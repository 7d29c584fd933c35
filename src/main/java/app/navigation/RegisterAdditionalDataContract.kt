package app.navigation

class RegisterAdditionalDataContract(
    val email: String? = null,
    val phone: String? = null,
    val country: String? = null,
    val fullName: String? = null
) : NavigationContract() {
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
