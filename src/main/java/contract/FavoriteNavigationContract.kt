/*
 * Names one destination activity for both modes and carries only the isFilterAsset flag, while
 * validate is inherited unchanged.
 */
package contract

import app.navigation.NavigationContract

import androidx.annotation.Keep

@Keep
data class FavoriteNavigationContract(
    val isFilterAsset: Boolean = false
) : NavigationContract() {
    override fun getDestinationClass(isPro: Boolean): String =
        "id.co.alrozo.feature.market.base.ui.zenbelio.ZenbeLioActivity"
}
