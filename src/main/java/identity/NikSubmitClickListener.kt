/*
 * Submit handler for the NIK field. When eligibleForNextStep is set, it records the typed number
 * as lastInput and launches ValidateNikCoroutine in the form view model's scope. Otherwise it
 * shows field errors that explain why the form cannot proceed.
 */
package identity

import android.view.View
import androidx.lifecycle.viewModelScope
import id.co.alrozo.feature.kyc.ui.stepone.result.identity.IdentityFragment
import id.co.alrozo.kyc.R
import kotlinx.coroutines.launch
import ui.binding4.IdentityLayoutBinding
import unnamed.InputFieldStyles
import app.profile.CountryDefaults

class NikSubmitClickListener(
    private val binding: IdentityLayoutBinding,
    private val fragment: IdentityFragment,
) : Function1<View, Unit> {
    override fun invoke(v: View) {
        with(fragment) {
            val binding = this@NikSubmitClickListener.binding
            this@NikSubmitClickListener.binding.etNik.clearFocus()

            if (eligibleForNextStep) {
                lastInput = this@NikSubmitClickListener.binding.etNik.text.toString()
                val viewModel = formViewModel
                // nik is captured before the launch, so the coroutine validates exactly the
                // submitted text.
                val nik = lastInput
                viewModel.viewModelScope.launch {
                    ValidateNikCoroutine(viewModel, nik).invokeSuspend()
                }
            } else {
                var error = ""
                val nationality = cache.nationality == CountryDefaults.defaultCountry.countryCode
                // Empty input gets the must-be-filled message naming NIK or passport. Non-empty
                // input from the default country fails unless it is exactly 16 characters long.
                if (binding.etNik.text.toString().isEmpty()) {
                    error = getString(R.string.kyc_idcard_must_be_filled, when (nationality) {
                        true -> getString(R.string.kyc_nik)
                        else -> getString(R.string.kyc_passport)
                    })
                } else if (
                    (cache.nationality == CountryDefaults.defaultCountry.countryCode) &&
                    (binding.etNik.length() != 16)
                ) {
                    error = getString(R.string.kyc_nik_must_16_digits)
                }
                // Any error marks the field invalid and shows its text; otherwise the field gets
                // valid styling and the error is hidden.
                if (error.isNotEmpty()) {
                    InputFieldStyles.setInvalidBackground(binding.etNik)
                    binding.tvNikError.visibility = View.VISIBLE
                    binding.tvNikError.text = error
                } else {
                    InputFieldStyles.setValidBackground(binding.etNik)
                    binding.tvNikError.visibility = View.GONE
                }

                val expiresText = binding.tvExpiresUntil.text
                // The expiry counts as missing only when its text is empty and the lifetime box is
                // unchecked.
                if (expiresText.isNullOrEmpty() && !binding.cbLifetime.isChecked) {
                    InputFieldStyles.setInvalidBackground(binding.rlExpiresUntil)
                    binding.expiresError.visibility = View.VISIBLE
                } else {
                    setLifetimeState(binding.cbLifetime.isChecked)
                }
            }
        }
    }
}
