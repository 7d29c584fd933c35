/*
 * Clickable text span that hands its fixed AgreementUrl to the supplied callback on each tap.
 */
package kyc.tnc

import android.text.style.ClickableSpan
import android.view.View
import app.form.model.AgreementUrl

class AgreementClickSpan(
    private val urlCallback: (AgreementUrl) -> Unit,
    private val agreementUrl: AgreementUrl
) : ClickableSpan() {
    override fun onClick(view: View) {
        urlCallback(agreementUrl)
    }
}
