/*
 * Wraps HomeFragment.actionFeatureHistory as a () -> Unit callback that runs on each invocation.
 */
package app.home

import id.co.alrozo.feature.home.pro.ui.HomeFragment

class HistoryFeatureRef(private val f: HomeFragment) : () -> Unit {
    override fun invoke() = f.actionFeatureHistory()
}
