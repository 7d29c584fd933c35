/*
 * On click, flips the currency type between 101 and 201, with any type other than 101 switching to
 * 101. After the new type is applied, it notifies the activity through onCurrencySwitched.
 */
package conversion.form

import android.view.View
import id.co.alrozo.usstock.conversion.ui.conversion.form.ConversionActivity

class CurrencySwapClickListener(
    private val activity: ConversionActivity
) : Function1<View, Unit> {

    override fun invoke(it: View) {
        with(activity) {
            // Toggle between 101 (IDR -> USDT) and 201 (USDT -> IDR)
            if (mCurrencyType == 101) {
                ConversionActivity.applyCurrencyType(this, 201)
            } else {
                ConversionActivity.applyCurrencyType(this, 101)
            }
            ConversionActivity.onCurrencySwitched(this)
        }
    }
}
