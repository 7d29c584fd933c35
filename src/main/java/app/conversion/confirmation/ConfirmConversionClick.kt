package app.conversion.confirmation

import android.view.View
import app.api4.ApiResult
import app.conversion.RequestBodyConvert
import id.co.alrozo.usstock.conversion.ui.conversion.confirmation.ConfirmationConversionActivity
import java.math.BigDecimal

/**
 * Submits the conversion request shown on the confirmation screen.
 */
class ConfirmConversionClick(private val activity: ConfirmationConversionActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        // Posting Empty first makes the observer disable the confirm button and show loading
        // before the request goes out.
        BigDecimal(activity.amountInput ?: "0")
        val viewModel = activity.viewModel
        // Type 101 converts IDR to USD, everything else USD to IDR.
        val i2 = RequestBodyConvert(
            amount = (activity.amountInput ?: "0"),
            pair = if (activity.typeConversion == 101) "idrusd" else "usdidr"
        )
        viewModel.mutableResult.postValue(ApiResult.Empty())
        // The callback posts Success or Failure into the same holder, and the observer reacts to
        // that.
        viewModel.repo.onItemChanged(i2, ConversionCallback(viewModel))
    }
}
