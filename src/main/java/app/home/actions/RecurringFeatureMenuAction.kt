/*
 * Menu callback that asks the home fragment to open the recurring screen.
 */
package app.home.actions

import id.co.alrozo.feature.home.lite.ui.HomeFragment

class RecurringFeatureMenuAction(private val fragment: HomeFragment) : Function0<Unit> {

    override fun invoke() {
        fragment.openRecurring()
    }
}
