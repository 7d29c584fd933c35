/*
 * Opens the security settings activity with no arguments.
 */
package contract

import androidx.annotation.Keep
import app.navigation.NavigationContract
import java.util.HashMap

@Keep
class SecurityAccNavigationContract : NavigationContract() {
    /**
     * Returns a fully qualified name string, not a class reference, so nothing here refers to the
     * activity at compile time.
     */
    override fun getDestinationClass(release: Boolean): String {
        return "id.co.alrozo.feature.account.ui.setting_account.SecuritySettingActivity"
    }

    /**
     * isLogin\\boolean\\true
     */
    override fun validate(release: Boolean?): HashMap<String, Boolean> {
        return hashMapOf("is_login" to true)
    }
}
