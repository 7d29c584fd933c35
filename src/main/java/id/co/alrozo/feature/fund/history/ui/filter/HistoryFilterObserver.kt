/*
 * Connects FilterHistoryActivity's applyEnabled LiveData to a FilterHistoryButtonEnabler, so each
 * emitted value updates the button, observed under the activity's lifecycle.
 */
package id.co.alrozo.feature.fund.history.ui.filter

import app.fund.filter.FilterHistoryButtonEnabler

class HistoryFilterObserver(
    private val activity: FilterHistoryActivity
) : () -> Unit {

    override fun invoke() {
        val buttonEnabler = FilterHistoryButtonEnabler(activity)
        activity.viewModel.applyEnabled.observe(activity) {
            buttonEnabler(it)
        }
    }

}
