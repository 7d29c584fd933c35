/*
 * Sets the filter screen's apply button enabled or disabled from a Boolean.
 */
package melraro

import id.co.alrozo.usstock.history.ui.history_conversion.filter.FilterConversionActivity
import kotlin.Unit

class ApplyButtonEnabler(private val activity: FilterConversionActivity) : (Boolean) -> Unit {

    override fun invoke(enabled: Boolean) {
        // This throws if the activity's binding is null.
        activity.binding!!.secondButton.setEnabled(enabled)
    }
}
