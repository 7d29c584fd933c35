/*
 * Wraps HomeFragment.actionFeatureLiveChat as a () -> Unit callback that calls it on each
 * invocation.
 */
package app.home

import id.co.alrozo.feature.home.pro.ui.HomeFragment

class LiveChatFeatureRef(private val f: HomeFragment) : () -> Unit {
    override fun invoke() = f.actionFeatureLiveChat()
}
