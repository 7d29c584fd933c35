/*
 * Holds no values and names the profile activity for both modes, while validate is inherited
 * unchanged.
 */
package contract

import app.navigation.NavigationContract

import androidx.annotation.Keep

@Keep
class MyProfileNavigationContract : NavigationContract() {
    override fun getDestinationClass(isPro: Boolean): String =
        "id.co.alrozo.feature.account.ui.setting_account.myprofile.MyProfileActivity"
}
