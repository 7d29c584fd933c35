/*
 * Wraps HomeFragment.actionFeatureRecurring as a () -> Unit callback that runs it on each
 * invocation.
 */
package app.home

import id.co.alrozo.feature.home.pro.ui.HomeFragment

class RecurringFeatureRef(private val f: HomeFragment) : () -> Unit {
    override fun invoke() = f.actionFeatureRecurring()
}
