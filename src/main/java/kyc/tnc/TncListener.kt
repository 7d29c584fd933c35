/*
 * Callbacks for a tapped agreement link and for a toggled agreement checkbox.
 */
package kyc.tnc

import app.form.model.AgreementModel
import app.form.model.AgreementUrl

interface TncListener {
    fun onAgreementUrlClicked(url: AgreementUrl)
    fun onAgreementChecked(isChecked: Boolean, model: AgreementModel)
}
