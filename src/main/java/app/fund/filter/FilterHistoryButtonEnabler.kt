package app.fund.filter

import id.co.alrozo.feature.fund.history.ui.filter.FilterHistoryActivity

class FilterHistoryButtonEnabler(private val activity: FilterHistoryActivity) : Function1<Boolean, Unit> {
    override fun invoke(enabled: Boolean) {
        // Throws NullPointerException if the binding has already been cleared.
        activity.binding!!.secondButton.isEnabled = enabled
    }
}

/** The filter's apply button, under the name this enabler reads it by. */
private val databinding.ActivityHistoryFilterBinding.secondButton get() = btnSubmit
