/*
 * An alternate () -> Unit wrapper; each invocation calls HomeFragment.actionFeatureHistory once.
 */
package app.home

import id.co.alrozo.feature.home.pro.ui.HomeFragment

class HistoryFeatureRefAlt(private val f: HomeFragment) : () -> Unit {
    override fun invoke() = f.actionFeatureHistory()
}
