/*
 * An alternate () -> Unit wrapper; each invocation calls HomeFragment.actionFeatureLiveChat once.
 */
package app.home

import id.co.alrozo.feature.home.pro.ui.HomeFragment

class LiveChatFeatureRefAlt(private val f: HomeFragment) : () -> Unit {
    override fun invoke() = f.actionFeatureLiveChat()
}
