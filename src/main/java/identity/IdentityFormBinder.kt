/*
 * Observer that fills the identity form from a loaded ReviewCameraDto. It saves the DTO as the
 * fragment's cache and compares its nationality with the default country code. On a match, the ID
 * is a 16-digit numeric NIK and the lifetime checkbox is shown. Otherwise, labels, hint and input
 * rules switch to a passport number. Saved number, expiry, lifetime flag and photo are then
 * restored, and the submit button label is chosen.
 */
package identity

import android.text.InputFilter
import android.text.InputType
import android.view.View
import com.bumptech.glide.Glide
import id.co.alrozo.feature.kyc.ui.stepone.result.identity.IdentityFragment
import id.co.alrozo.kyc.R
import id.co.alrozo.R as AppR
import kyc2.KycSingleton
import app.model.ReviewCameraDto
import app.profile.CountryDefaults
import ui.binding4.IdentityLayoutBinding

/** Fills the Step 1 identity fields from the loaded ReviewCameraDto. */
class IdentityFormBinder(
    private val fragment: IdentityFragment,
) : Function1<ReviewCameraDto, Unit> {
    override fun invoke(form: ReviewCameraDto) {
        with(fragment) {
            val binding = binding as IdentityLayoutBinding
            binding.apply {
                cache = form
                // The view model and the local requiresNik get the same nationality test, so form
                // validation and the field setup below agree.
                formViewModel.requiresNik.value =
                    cache.nationality == CountryDefaults.defaultCountry.countryCode
                val requiresNik = cache.nationality == CountryDefaults.defaultCountry.countryCode

                when (requiresNik) {
                    true -> binding.etNik.apply {
                        inputType = InputType.TYPE_CLASS_NUMBER
                        // Digits only, capped at 16 characters, which matches the 16-digit check
                        // in NikSubmitClickListener.
                        filters = arrayOf(InputFilter.LengthFilter(16))
                    }
                    false -> binding.etNik.apply {
                        inputType = InputType.TYPE_CLASS_TEXT
                        // The empty array drops a length cap left from an earlier bind with the
                        // default nationality.
                        filters = emptyArray()
                    }
                }

                tvPhotoLabel.text = getString(when (cache.nationality == CountryDefaults.defaultCountry.countryCode) {
                    true -> R.string.kyc_check_ktp_image
                    false -> R.string.kyc_identity_photo
                })

                photoHint.visibility = when (cache.nationality == CountryDefaults.defaultCountry.countryCode) {
                    true -> View.VISIBLE
                    false -> View.GONE
                }

                tvNikLabel.text = getString(when (requiresNik) {
                    true -> R.string.kyc_nik
                    false -> R.string.kyc_passport_number
                })

                etNik.hint = getString(when (requiresNik) {
                    true -> R.string.kyc_nik_hint
                    false -> R.string.kyc_passport_number_hint
                })

                tvExpiresLabel.text = getString(when (requiresNik) {
                    true -> R.string.kyc_expires_until
                    false -> R.string.kyc_wna_expires_until
                })

                cbLifetime.visibility = when (requiresNik) {
                    true -> View.VISIBLE
                    false -> View.GONE
                }

                etNik.setText(cache.nik)

                // An empty saved expiry leaves the field's current text in place.
                if (cache.validUntil.isNotEmpty()) {
                    tvExpiresUntil.text = cache.validUntil
                }
                // A stored flag wins: "1" checks the box and any other non-empty value clears it.
                // With no stored flag, the box defaults to checked only for the default country.
                if (cache.idcardLiveTime.isNotEmpty()) {
                    cbLifetime.isChecked = cache.idcardLiveTime == "1"
                } else {
                    cbLifetime.isChecked =
                        cache.nationality == CountryDefaults.defaultCountry.countryCode
                }
                if (cache.idcardPhotoPath.isNotEmpty()) {
                    hostContext.let {
                        Glide.with(it)
                            .load(form.idcardPhotoPath)
                            .into(ivPhoto)
                    }
                }

                // Continue shows only when KycSingleton is initialized and the ID is a passport;
                // every other case shows Save.
                if (
                    KycSingleton.initialized && (!requiresNik)
                ) {
                    btnSubmit.text = getString(AppR.string.general_continue)
                } else {
                    btnSubmit.text = getString(AppR.string.general_save)
                }
            }
        }
    }
}
