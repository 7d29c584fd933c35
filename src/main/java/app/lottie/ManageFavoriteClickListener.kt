package app.lottie

import android.view.View
import app.navigation2.NavigationHelper
import contract.FavoriteNavigationContract

/**
 * The settings button of the favourite category header: opens the favourite-market management
 * screen, telling it whether the header's list is filtered to the assets the user holds.
 */
class ManageFavoriteClickListener(private val header: MarketCategoryHeader) : View.OnClickListener {
    override fun onClick(view: View) {
        val contract = FavoriteNavigationContract(isFilterAsset = header.flagFilterAsset)
        NavigationHelper.navigateWithModel(view.context, contract.getDestinationClass(false), contract.toJSON(), null)
    }
}
