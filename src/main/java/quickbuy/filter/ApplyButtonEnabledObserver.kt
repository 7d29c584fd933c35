/*
 * Mirrors a Boolean, such as the view model's applyEnabled value, onto the enabled state of the
 * filter screen's next button.
 */
package quickbuy.filter

import id.co.alrozo.feature.quick_buy.ui.history.filter.FilterQuickBuyActivity

class ApplyButtonEnabledObserver(private val activity: FilterQuickBuyActivity) :
    (Boolean) -> Unit {
    override fun invoke(isEnabled: Boolean) {
        activity.binding.nextButton.apply {
            this.isEnabled = isEnabled
        }
    }
}
