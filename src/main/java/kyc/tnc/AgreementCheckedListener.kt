package kyc.tnc

import android.widget.CompoundButton
import app.form.model.AgreementModel

/** An agreement row's check box: reports the user's toggle of that agreement to the T&C page. */
class AgreementCheckedListener(
    private val model: AgreementModel,
    private val adapter: TncAdapter
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        adapter.listener.onAgreementChecked(isChecked, model)
    }
}
