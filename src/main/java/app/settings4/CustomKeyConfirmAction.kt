package app.settings4

import android.app.Dialog
import android.view.View
import android.widget.Toast
import app.biometric3.BiometricAuthRepository
import app.biometric3.callback.RegisterResponseCallback
import id.co.alrozo.feature.account.ui.setting_account.internal.BiometricsInternalSettingActivity
import ui.binding.EditTextBinding

class CustomKeyConfirmAction(
    private val binding: EditTextBinding,
    private val activity: BiometricsInternalSettingActivity,
    private val dialog: Dialog
) : Function1<View, Unit> {

    override fun invoke(invoke: View) {
        // An empty field keeps the dialog open and shows a prompt. The text is checked after
        // trimming, so a field of only whitespace counts as empty.
        if (binding.editText.text.toString().trim().isEmpty()) {
            Toast.makeText(activity, "Please fill the textbox", Toast.LENGTH_SHORT).show()
        } else {
            dialog.dismiss()
            activity.showLoading(cancelable = true)
            val generatedKey = binding.editText.text.toString().trim()
            BiometricAuthRepository(baseActivity2 = activity).registerDevice(detailCallback = RegisterResponseCallback(callback = BiometricChallengeCallback(activity = activity)), generatedKey = generatedKey)
        }
    }

}
