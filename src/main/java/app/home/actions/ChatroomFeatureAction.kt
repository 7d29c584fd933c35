/*
 * Logs a home menu event for the chatroom, then navigates to the destination of an entry contract
 * built with 0, passing the contract's JSON as the model.
 */
package app.home.actions

import app.navigation.AppEntryContract
import app.navigation2.NavigationHelper
import id.co.alrozo.feature.home.lite.ui.HomeFragment

class ChatroomFeatureAction(private val fragment: HomeFragment) : Function0<Unit> {

    override fun invoke() {
        fragment.trackEvent("ma_home_menu_event", "Chatroom")
        val contract = AppEntryContract(0)
        // Uses requireContext, so it must run while the fragment is attached, or it throws.
        NavigationHelper.navigateWithModel(fragment.requireContext(), contract.getDestinationClass(false), contract.toJSON(), null)
    }
}
