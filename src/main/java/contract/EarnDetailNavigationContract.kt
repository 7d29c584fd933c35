/*
 * Navigation contract to the earn portfolio detail activity. It carries id, unit and coin name as
 * @JvmField fields, plus an icon that defaults to empty. Its validate requires login and maps
 * is_kyc_verified to false.
 */
package contract

import app.navigation.NavigationContract
import androidx.annotation.Keep
import java.util.HashMap

@Keep
internal class EarnDetailNavigationContract (
    @JvmField var id: String? = null,
    @JvmField var unit: String? = null,
    @JvmField var coinName: String? = null,
    val icon: String? = ""
): NavigationContract() {
    override fun getDestinationClass(isMain: Boolean): String =
        "id.co.alrozo.feature.earn.ui.detail.DetailPortofolioActivity"

    override fun validate(checkCompleteProfile: Boolean?): HashMap<String, Boolean> {
        return hashMapOf(
            "is_login" to true,
            "is_kyc_verified" to false
        )
    }
}
