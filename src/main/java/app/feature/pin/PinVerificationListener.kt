/*
 * Handles the outcome of a PIN check on PinActivity. On success it opens VerificationActivity
 * directly for request type "pin", or through biometricLauncher for any other type. Both paths
 * show biometrics when the device supports them for the login type, and the PIN pad otherwise. On
 * failure it clears the entered PIN and shows a network error toast. Cancel does nothing.
 */
package app.feature.pin

import account.auth.VerifyPinEntity
import app.dashboard.DashboardActionListener
import app.signin.SignInRepository
import app.ui.binding.PinLockBinding
import app.util.CommonHelpers
import id.co.alrozo.R
import id.co.alrozo.core.core_common.shared_activity.verificationoption.NewVerificationUseCase
import id.co.alrozo.core.core_common.shared_activity.verificationoption.VerificationActivity
import id.co.alrozo.feature.auth.ui.pin.PinActivity
import toast.ToastHelper

class PinVerificationListener(
    private val activity: PinActivity,
    private val request: VerifyPinEntity
) : DashboardActionListener {

    override fun onSuccess() {
        activity.dismissLoading()

        // This login type is passed to every biometric check: "login" when SignInRepository
        // reports the account enabled, else "login_mobile".
        val loginType = if (SignInRepository.isAccountEnabled()) "login" else "login_mobile"

        if (request.type == "pin") {
            // A "pin" request with an empty PIN opens nothing, so the user is left with loading
            // dismissed.
            if (request.pin.isNotEmpty()) {
                activity.context?.let { ctx ->
                    VerificationActivity.IntentFactory.startVerification(
                        ctx = ctx,
                        pin = request.pin,
                        title = "VERIFY",
                        referenceKey = CommonHelpers.getPrimaryAddress(),
                        isShowPin = !NewVerificationUseCase.VerificationHelper.isBiometricSupported(
                            activity,
                            loginType
                        ),
                        isShowBiometric = NewVerificationUseCase.VerificationHelper.isBiometricSupported(
                            activity,
                            loginType
                        ),
                        biometricTitle = if (NewVerificationUseCase.VerificationHelper.isBiometricSupported(
                                activity,
                                loginType
                            )
                        ) loginType else null
                    )
                }
            }
        } else {
            activity.context?.let { ctx ->
                val title = if (NewVerificationUseCase.VerificationHelper.isBiometricSupported(
                        activity,
                        loginType
                    )
                ) loginType else null

                // Every isBiometricSupported call gets the same arguments, so isShowBiometric and
                // isShowPin always come out opposite. For example, when biometrics are supported,
                // biometrics are on, the PIN pad is off and the title is loginType.
                val intent = VerificationActivity.IntentFactory.createIntent(
                    context = ctx,
                    title = "VERIFY_BIOMETRIC",
                    referenceKey = CommonHelpers.getPrimaryAddress(),
                    isShowBiometric = NewVerificationUseCase.VerificationHelper.isBiometricSupported(
                        activity,
                        loginType
                    ),
                    isShowPin = !NewVerificationUseCase.VerificationHelper.isBiometricSupported(
                        activity,
                        loginType
                    ),
                    biometricTitle = title
                )
                // Unlike the "pin" branch, this intent goes through the activity's
                // biometricLauncher instead of being started directly.
                activity.biometricLauncher.launch(intent, null)
            }
        }
    }

    override fun onCancel() {
        // intentionally empty
    }

    override fun onFailure() {
        activity.dismissLoading()

        // Clears the PIN pad so the PIN can be entered again; this throws if binding is null or is
        // not a PinLockBinding.
        val binding = activity.binding!! as PinLockBinding
        binding.pinLockView.resetPinLockView()

        activity.getString(R.string.generic_error_network).let { message ->
            ToastHelper.showToast(activity, message, 102)
        }
    }
}
