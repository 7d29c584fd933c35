/*
 * An alternate () -> Unit wrapper; each invocation calls HomeFragment.actionFeatureRecurring once.
 */
package app.home

import id.co.alrozo.feature.home.pro.ui.HomeFragment

class RecurringFeatureRefAlt(private val f: HomeFragment) : () -> Unit {
    override fun invoke() = f.actionFeatureRecurring()
}
