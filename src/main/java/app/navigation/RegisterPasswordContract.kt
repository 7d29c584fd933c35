/*
 * Opens the password step of registration and flags is_login false.
 */
package app.navigation

class RegisterPasswordContract : NavigationContract() {

    /**
     * No constructor parameter or setter here assigns email or phone, so both hold null and toJSON
     * leaves them out.
     */
    val email: String? = null
    val phone: String? = null

    override fun getDestinationClass(isPro: Boolean): String {
        return "id.co.alrozo.feature.account.ui.create_account.RegisterProviderPasswordActivity"
    }

    override fun validate(isPro: Boolean?): HashMap<String, Boolean> {
        return hashMapOf("is_login" to false)
    }
}
