/*
 * Security settings screen that lets the user open password change, PIN setup, account deletion
 * and Google-auth screens, and turn biometric login on. onCreate sets the row labels from the
 * session and biometric state, attaches a click handler class to each row and observes the view
 * model's biometric and revoke results. submitVerification registers a public key through the view
 * model's use case. When biometric setup is supported, it also attaches a callback that drives the
 * loading UI, the attestation failure dialogs, the failed-verification dialog and
 * BiometricStateNotifier. On success, the callback enables biometrics, relabels the row, starts a
 * key-update coroutine and sends an analytics event.
 */
package id.co.alrozo.feature.account.ui.setting_account

import app.analytics2.AnalyticsTracker
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import attestation.AttestationActionListener
import app.attestation2.AttestationStatus
import biometric.BiometricAuthenticator
import app.main2.BaseActivity2
import app.liveness.callback.BiometricHelper
import callback.VerificationResultCallback
import databinding.ActivitySecuritySettingBinding
import app.dialog3.AppHelper
import id.co.alrozo.account.R
import id.co.alrozo.core.core_common.shared_activity.verificationoption.NewVerificationUseCase
import app.attestation.AttestationFlow
import app.attestation.IntegrityManager2
import kotlinx.coroutines.launch
import account.ui.AccountResultListener
import account.ui.ViewClickHandler
import notifier.BiometricStateNotifier
import analytics.params.BiometricParams
import analytics.params.RequestValues
import database2.PrefsHelper
import app.biometric3.BiometricAuthRepository
import response.BaseResponse
import security.BiometricKeyUpdateCoroutine
import account.settings.BiometricToggleClick
import account.settings.BiometricViewModel
import account.settings.BiometricViewModelFactory
import account.settings.ChangePasswordClickListener
import account.settings.DeleteAccountClick
import account.settings.EmptyViewClick
import account.settings.FailedVerifyDialogCoroutine
import account.settings.GoogleAuthStatusCallback
import account.settings.OpenPinSetupClick
import security.RegisterCallback
import security.RegisterPublicKeyCallback
import account.settings.SecuritySettingStateHandler
import account.settings.SecurityStateHandler
import account.settings.TwoFactorSubmitHandler
import account.settings.TwoFactorToggleClick
import state.Resource
import support.openSupport
import toast.ToastHelper
import usecase.BiometricAuthUseCase
import util.setSafeClickListener

class SecuritySettingActivity : BaseActivity2<ActivitySecuritySettingBinding>() {

    override fun inflateBinding(): ActivitySecuritySettingBinding =
        ActivitySecuritySettingBinding.inflate(layoutInflater)

    /**
     * Built on first access through deviceSession, so the helper is only created once the activity
     * is in use.
     */
    private val deviceSessionProvider: Lazy<BiometricHelper> =
        lazy { BiometricHelper(this) }
    val deviceSession get() = deviceSessionProvider.value

    val googleAuthHelper by lazy {
        BiometricAuthenticator(this)
    }

    /**
     * Lazy like the other helpers. In this file it is only used to show attestation failure
     * dialogs from the registration error path.
     */
    private val biometricHelper: Lazy<IntegrityManager2> = lazy {
        IntegrityManager2(this, AttestationFlow.RegisterNewPublicKeyFlow)
    }

    /**
     * The factory wraps a use case whose repository is given this activity. submitVerification
     * reaches that use case through viewModel.useCase.
     */
    val viewModel: BiometricViewModel by viewModels {
        BiometricViewModelFactory(
            BiometricAuthUseCase(BiometricAuthRepository(this))
        )
    }

    /**
     * Read from preferences once, on first access, and then cached for the activity's lifetime.
     */
    private val isGAuthEnable: Lazy<Boolean> =
        lazy {
            PrefsHelper.PrefsReader().getPrefValue(
                context,
                "SHARED_PREF_KEY_IS_GAUTH_ENABLE",
                "additional_data"
            ).toBoolean()
        }

    /**
     * Cleared by launchVerification before the failed-verification dialog is shown.
     */
    var isVerifying = false


    /**
     * Both launchers are registered as field initializers, so registration happens before the
     * activity starts, as the Activity Result API requires.
     */
    val verificationLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        VerificationResultCallback(this)
    )

    val biometricLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        AccountResultListener(this, 4)
    )

    /**
     * Built at construction time with this activity. Its onRegisterKey handler is attached in
     * onCreate only when biometric setup is supported.
     */
    val verificationUseCase = NewVerificationUseCase(
        this,
        "REGISTER_BIOMETRIC",
        "setup_biometric",
        "REGISTER_NEW_PUBLICKEY",
    )

    /**
     * Sends the enable-biometric event carrying the given flag. After a successful registration it
     * receives deviceSession.isActive().
     */
    fun saveBiometricSetting(isOn: Boolean) {
        AnalyticsTracker.Builder(this, "", null, null)
            .setEvent("ma_user_enable_biometric")
            .setValue(RequestValues(BiometricParams(enableBiometric = isOn), null))
            .buildAndSend()
    }

    /**
     * The answer comes from NewVerificationUseCase.isBiometricSupported for the setup_biometric
     * flow. It decides whether onRegisterKey is set and whether submitVerification gets a
     * callback.
     */
    fun isBiometricRegistered(): Boolean {
        return NewVerificationUseCase.isBiometricSupported(this, "setup_biometric")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The Google-auth row shows the "on" or "off" text depending on
        // AppHelper.isSessionActive().
        binding.asiGoogleAuth.setExtraViewText(resources.getString(if (AppHelper.isSessionActive()) R.string.txt_google_auth_on_security_setting else R.string.txt_google_auth_off_security_setting))
        // The biometric row is shown only when the device session reports biometrics as active.
        // Otherwise the row is hidden, and canAuthenticate is never called.
        if (deviceSession.isBiometricActive()) {
            binding.asiSettingBiometric.setExtraViewText(resources.getString(if (deviceSession.isActive()) R.string.txt_google_auth_on_security_setting else R.string.txt_google_auth_off_security_setting))

            // GoogleAuthStatusCallback receives the result of the capability check.
            googleAuthHelper.canAuthenticate(
                GoogleAuthStatusCallback(this)
            )
        } else {
            binding.asiSettingBiometric.isVisible = false
        }
        binding.tbSettingAccount.setNavBackListener(
            ViewClickHandler(this, 4),
        )
        // Inside with(binding), the receiver is the binding, so each handler is given
        // this@SecuritySettingActivity explicitly.
        with(binding) {
            asiChangePassword.setSafeClickListener(ChangePasswordClickListener(this@SecuritySettingActivity))
            asiChangePin.setSafeClickListener(OpenPinSetupClick(this@SecuritySettingActivity))
            asiDeleteAccount.setSafeClickListener(DeleteAccountClick(this@SecuritySettingActivity))
            asiGoogleAuth.setSafeClickListener(
                TwoFactorToggleClick(this@SecuritySettingActivity)
            )
            // When setup is not supported, onRegisterKey is left untouched.
            if (isBiometricRegistered()) {
                verificationUseCase.onRegisterKey = TwoFactorSubmitHandler(this@SecuritySettingActivity)
            }
            asiSettingBiometric.setSafeClickListener(BiometricToggleClick(this@SecuritySettingActivity))
            asiDeviceSession.setSafeClickListener(EmptyViewClick)
            // Both observers are tied to this activity's lifecycle, so they stop receiving results
            // once it is destroyed.
            viewModel.biometricResult.observe(this@SecuritySettingActivity, androidx.lifecycle.Observer(SecurityStateHandler(this@SecuritySettingActivity)))
            viewModel.revokeResult.observe(this@SecuritySettingActivity, androidx.lifecycle.Observer(SecuritySettingStateHandler(this@SecuritySettingActivity)))

        }
    }

    /**
     * Sets the biometric result to Loading, runs the optional callback's onStart, then hands every
     * argument to registerPublicKey. The callback is null when biometric setup is not supported.
     * In that case only RegisterPublicKeyCallback, with the view model, sees the outcome.
     */
    fun submitVerification(
        pin: String,
        signedData: String,
        publicKey: String,
        verdictSign: String,
        twoFactor: Map<String, String>
    ) {
        val model = viewModel
        val callback: RegisterCallback<BaseResponse>? =
            if (isBiometricRegistered()) object : RegisterCallback<BaseResponse> {
                override fun onError(response: BaseResponse?, errorMessage: String) {
                    hideLoading()
                    // Field errors reported to the biometric state listener
                    val errorMap = HashMap<String, String>()
                    // When the response has field errors, each one is copied into errorMap keyed
                    // by its field, so a later error for the same field overwrites an earlier one.
                    // A null response or an empty error list instead opens the failed-verification
                    // dialog with errorMessage.
                    if (!response?.errors.isNullOrEmpty()) {
                        if (response != null) {
                            val errors = response.errors
                            if (errors != null) {
                                if (errors.isNotEmpty()) {
                                    for (error in errors) {
                                        errorMap[error.field] = error.message
                                        // Only attestation errors become an AttestationStatus. An
                                        // Unknown status is shown as a toast and skips
                                        // the failure dialog. Any other status goes to the attestation
                                        // helper.
                                        if (error.field == "attestation_error") {
                                            // The status is built from the response message (an
                                            // empty string when that message is null) and the
                                            // error's own message. Its action opens support.
                                            val status = AttestationStatus.fromError(
                                                this@SecuritySettingActivity,
                                                response.message ?: "",
                                                error.message,
                                                object : AttestationActionListener {
                                                    override fun onAction() {
                                                        openSupport(this@SecuritySettingActivity)
                                                    }
                                                }
                                            )
                                            if (status is AttestationStatus.Unknown) {
                                                ToastHelper.show(this@SecuritySettingActivity, error.message, 102)
                                                // continue skips the dialog for this error only. The
                                                // loop goes on with the remaining errors, and the
                                                // notifier below is still called.
                                                continue
                                            }
                                            biometricHelper.value.showFailureDialog(status)
                                        }
                                    }
                                } else {
                                    launchVerification(errorMessage)
                                }
                            }
                        }
                    } else {
                        launchVerification(errorMessage)
                    }
                    // Called on every error path, with a map that may be empty. The same listener
                    // gets (true, false, null) in onStart and (false, true, null) on success.
                    BiometricStateNotifier.listener?.onStateChanged(false, false, errorMap)
                }

                override fun onStart() {
                    // Runs before the request is sent, because submitVerification calls onStart
                    // before registerPublicKey.
                    showLoading(true)
                    BiometricStateNotifier.listener?.onStateChanged(true, false, null)
                }

                override fun onSuccess(data: BaseResponse) {
                    hideLoading()
                    // Everything in this block runs in the completion lambda of
                    // setBiometricEnabled, so the relabel, the key update, the analytics and the
                    // notification come only after enabling finishes.
                    deviceSession.setBiometricEnabled(true) {
                        binding.asiSettingBiometric.setExtraViewText(resources.getString(R.string.txt_google_auth_on_security_setting))
                        // Launched in lifecycleScope, so the key update is cancelled if the
                        // activity is destroyed.
                        lifecycleScope.launch {
                            BiometricKeyUpdateCoroutine(this@SecuritySettingActivity).invoke()
                        }
                        saveBiometricSetting(deviceSession.isActive())
                        BiometricStateNotifier.listener?.onStateChanged(false, true, null)
                    }
                }
            } else null

        // Set before the request so that observers of biometricResult see Loading first.
        model.biometricResult.value = Resource.Loading()
        callback?.onStart()
        model.useCase.registerPublicKey(
            RegisterPublicKeyCallback(model, callback),
            pin,
            publicKey,
            verdictSign,
            signedData,
            twoFactor
        )
    }

    /**
     * Clears isVerifying, then shows the failed-verification dialog with the message ks in a
     * lifecycle-bound coroutine. It is called from the registration error path when there are no
     * field errors.
     */
    fun launchVerification(ks: String) {
        this.isVerifying = false
        lifecycleScope.launch {
            FailedVerifyDialogCoroutine(
                this@SecuritySettingActivity,
                ks
            ).invoke()
        }
    }

    companion object {
        /** Read by the screen's Java listeners; it holds no state. */
        const val DEFAULT_INDEX = 0
    }
}
