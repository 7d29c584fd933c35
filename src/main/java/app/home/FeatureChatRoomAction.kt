/*
 * Runs actionFeatureChatRoom on the receiver; a receiver that is not a HomeFragment throws
 * ClassCastException.
 */
package app.home

import id.co.alrozo.feature.home.pro.ui.HomeFragment

class FeatureChatRoomAction(
    private val receiver: Any,
) : Function0<Unit> {
    override fun invoke() {
        (receiver as HomeFragment).actionFeatureChatRoom()
    }
}
