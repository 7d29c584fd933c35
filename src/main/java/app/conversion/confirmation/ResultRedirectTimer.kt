/*
 * Waits five seconds after a successful conversion, then ends the loading state, opens the result
 * screen with the conversion type, reference id and fee, and finishes the confirmation screen.
 */
package app.conversion.confirmation

import android.app.Activity
import android.os.CountDownTimer
import id.co.alrozo.usstock.conversion.ui.conversion.confirmation.ConfirmationConversionActivity
import id.co.alrozo.usstock.conversion.ui.conversion.result.ConversionResultActivity

class ResultRedirectTimer(
    private val activity: ConfirmationConversionActivity,
    private val referenceId: String,
) : CountDownTimer(5000, 1000) {
    /**
     * Ticks each second, but no tick updates anything.
     */
    override fun onTick(millisUntilFinished: Long) { }

    override fun onFinish() {
        activity.dismissLoading()
    val intent = ConversionResultActivity.IntentFactory.createIntent(
            context = activity,
            typeConversion = activity.typeConversion,
            internalConversionId = referenceId,
            conversionFee = activity.conversionFee
            )

            activity.resultLauncher.launch(intent, null)
            // The result is set before finish so the caller receives RESULT_OK.
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
    }
}
