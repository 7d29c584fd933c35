/*
 * Gives the base fragment a single FORGOT_PIN model whose PHONE_OR_GAUTH type is resolved at
 * runtime; any other KEY_TYPE finds no model, so the activity finishes.
 */
package id.co.alrozo.core.core_common.shared_activity.verificationoption

import app.verification3.VerificationFragmentModel
import app.common.viewmodel.VerificationOption

/**
 * Fragment Native untuk mendukung Fungsi OTP PIN terlupakan
 */
class VerificationFragment : VerificationBaseFragment() {
  private val forgotPinOptions = hashMapOf(
    "FORGOT_PIN" to VerificationFragmentModel(
      verificationType = VerificationOption.PHONE_OR_GAUTH,
      apiType = "forgot_pin"
    )
  )

  companion object {
    const val initialIndex = 0
  }

  override fun getOptions(): HashMap<String, VerificationFragmentModel> {
    return forgotPinOptions
  }
}
