package id.co.alrozo.ui.main.account.recovery.recoveryconfirmation

import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.lifecycle.lifecycleScope
import errors.ErrorItem
import app.main2.BaseActivity2
import app.recovery.ConfirmRecoveryAction
import app.recovery.ConfirmRecoveryWithoutLogAction
import app.recovery.RecoveryConfirmView
import app.recovery.RecoveryConfirmationPresenter
import app.recovery.ShowFailedVerifyCoroutine
import app.util.ViewFinder
import id.co.alrozo.R
import id.co.alrozo.core.core_common.shared_activity.verificationoption.NewVerificationUseCase
import id.co.alrozo.core.core_common.shared_activity.verificationoption.VerificationUseCase
import kotlinx.coroutines.launch
import androidx.viewbinding.ViewBinding

/**
 * Shown while the account is marked for deletion: the user confirms recovering the account and
 * passes verification (biometric when supported for "recovery_account", else PIN), then the
 * recovery request is sent with the verification result.
 */
class RecoveryConfimationActivity : BaseActivity2<ViewBinding>(), RecoveryConfirmView {

    @JvmField
    val biometricUseCase = NewVerificationUseCase(this, "RECOVERY_ACCOUNT", "recovery_account", "RECOVERY_ACCOUNT")

    @JvmField
    val pinUseCase = VerificationUseCase(this, "RECOVERY_ACCOUNT", "recovery_account")

    /** The biometric flow, retried after a failed verification. */
    val biometricHelper: NewVerificationUseCase get() = biometricUseCase

    /** The PIN / OTP flow, retried after a failed OTP. */
    val otpHelper: VerificationUseCase get() = pinUseCase

    val mRecoveryConfirmationPresenter by lazy {
        RecoveryConfirmationPresenter(this).also { it.view = this }
    }

    /** Keeps the failed-verify dialog from showing more than once. */
    var failedVerifyShown = false

    private lateinit var confirmButton: Button

    override fun inflateBinding(): ViewBinding {
        val view: View = layoutInflater.inflate(R.layout.activity_recovery_confirmation, null, false)
        confirmButton = ViewFinder.findChildViewById(R.id.btnRecoveryConfirm, view)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.btnRecoveryConfirm)
            )
        return ViewBinding { view }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Whichever flow confirmRecovery starts reports here; both send the same recovery request.
        biometricUseCase.onVerificationResult = ConfirmRecoveryAction(this)
        pinUseCase.onSubmit = ConfirmRecoveryWithoutLogAction(this)
        confirmButton.setOnClickListener { confirmRecovery() }
    }

    /** Starts verification: biometric when supported for recovery, otherwise the PIN. */
    fun confirmRecovery() {
        if (NewVerificationUseCase.VerificationHelper.isBiometricSupported(this, "recovery_account")) {
            biometricUseCase.setCallbackMode(false)
        } else {
            pinUseCase.start()
        }
    }

    override fun showLoading() {
        showLoading(false)
    }

    override fun hideLoading() {
        dismissLoading()
    }

    override fun showFailedVerify(message: String?, errors: ArrayList<ErrorItem>?) {
        failedVerifyShown = false
        lifecycleScope.launch {
            ShowFailedVerifyCoroutine(this@RecoveryConfimationActivity, message, errors).showDialogFailedVerify()
        }
    }

    override fun onRecoveryFailed() {
        failedVerifyShown = false
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
