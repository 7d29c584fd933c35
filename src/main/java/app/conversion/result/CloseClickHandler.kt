/*
 * Click handler that closes the conversion result screen, handing RESULT_OK back to its caller
 * before finishing.
 */
package app.conversion.result

import android.app.Activity
import android.view.View
import id.co.alrozo.usstock.conversion.ui.conversion.result.ConversionResultActivity

class CloseClickHandler(private val activity: ConversionResultActivity): (View) -> Unit{
    override fun invoke(view: View) {
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }
}
