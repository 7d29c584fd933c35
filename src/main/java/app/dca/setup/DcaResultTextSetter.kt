package app.dca.setup

import app.util.fromHtmlCompat
import id.co.alrozo.feature.wallet_idr.ui.dca.setup.content.SetupDcaConfirmationFragment

class DcaResultTextSetter(private val fragment: SetupDcaConfirmationFragment) :
    (String) -> Unit {
    override fun invoke(value: String) = with(fragment) {
        // Each call overwrites the previous result text with the converted value.
        binding.resultText.text = value.fromHtmlCompat()
    }
}
