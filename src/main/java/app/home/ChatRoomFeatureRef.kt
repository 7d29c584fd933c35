/*
 * Wraps HomeFragment.actionFeatureChatRoom as a () -> Unit callback that calls it on each
 * invocation.
 */
package app.home

import id.co.alrozo.feature.home.pro.ui.HomeFragment

class ChatRoomFeatureRef(private val f: HomeFragment) : () -> Unit {
    override fun invoke() = f.actionFeatureChatRoom()
}
