package app.dca.setup

import androidx.lifecycle.Observer
import app.util.fromHtmlCompat
import id.co.alrozo.feature.wallet_idr.ui.dca.setup.content.SetupDcaConfirmationFragment

class DcaResultTextSetter(private val fragment: SetupDcaConfirmationFragment) :
    (String) -> Unit, Observer<String?> {

    /** As the view model's observer: a cleared message shows an empty text. */
    override fun onChanged(value: String?) = invoke(value ?: "")

    override fun invoke(value: String) = with(fragment) {
        // Each call overwrites the previous result text with the converted value.
        binding.resultText.text = value.fromHtmlCompat()
    }
}
