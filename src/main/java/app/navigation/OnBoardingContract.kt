/*
 * Carries a mutable verified flag, which defaults to null, to the onboarding screen and flags
 * is_login false.
 */
package app.navigation

class OnBoardingContract(var verified: Boolean? = null) : NavigationContract() {
    override fun getDestinationClass(isPro: Boolean): String {
        return "id.co.alrozo.feature.account.ui.on_boarding.OnBoardingIndodaxActivity"
    }

    override fun validate(isPro: Boolean?): HashMap<String, Boolean> {
        return hashMapOf(
            "is_login" to false
        )
    }
}
