/*
 * Holds no values and names one fixed activity regardless of isPro, while validate is inherited
 * unchanged.
 */
package contract

import app.navigation.NavigationContract

import androidx.annotation.Keep

@Keep
class InAppNotificationNavigationContact : NavigationContract() {
    override fun getDestinationClass(isPro: Boolean): String =
        "id.co.alrozo.feature.notification.ui.inapp.InAppNotificationActivity"
}
