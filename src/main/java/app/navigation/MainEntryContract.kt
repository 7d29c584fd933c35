/*
 * Maps an integer type to one of four screens and a flag map. Only type 1 reads isPro, which picks
 * between the pro and lite main screens.
 */
package app.navigation

// type selects both the destination screen and its access requirements
class MainEntryContract(val type: Int) : NavigationContract() {

    override fun getDestinationClass(isPro: Boolean): String = when (type) {
        0 -> "id.co.alrozo.feature.account.ui.delete_account.DeleteAccountSuccessActivity"
        // isPro true gives the pro main activity and false the lite one, while validate ignores
        // isPro for every type.
        1 -> {
            if (isPro) "id.co.alrozo.feature.main.pro.MainActivity"
            else "id.co.alrozo.feature.main.lite.MainActivity"
        }
        2 -> "id.co.alrozo.feature.account.ui.create_account.RegisterDashboardActivity"
        else -> "id.co.alrozo.usstock.kyc.ui.demo.DemoBaseActivity"
    }

    /**
     * Types 0 and 2 flag is_login false, and any unlisted value such as 3 or -1 gets the else map
     * with is_us_stock too.
     */
    override fun validate(isPro: Boolean?): HashMap<String, Boolean> = when (type) {
        0 -> hashMapOf("is_login" to false)
        1 -> hashMapOf("is_login" to true)
        2 -> hashMapOf("is_login" to false)
        else -> hashMapOf("is_login" to true, "is_us_stock" to true)
    }
}
