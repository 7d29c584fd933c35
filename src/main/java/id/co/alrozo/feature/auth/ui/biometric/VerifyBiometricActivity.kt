/*
 * Reads withdrawal or address-management details and a verification type from the launching
 * intent, builds a request string from them, and starts a biometric check through BiometricHelper
 * as the screen is created. The helper reports back through one LivenessResultCallback. Only
 * onMessage returns a result here: it passes the signed data back under "data_sign" and finishes.
 * Every other outcome only turns the verify button on or off and shows a dialog or toast. The
 * verify button, the fallback link and the toolbar back action each hand off to listener classes
 * from app.auth.biometric. inflateBinding builds the ButtonsToolbarBinding by hand from the
 * layout's child views.
 */
package id.co.alrozo.feature.auth.ui.biometric

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.main2.BaseActivity2
import app.ui.binding.ButtonsToolbarBinding
import app.auth.biometric.FinishOnClickListener
import app.auth.biometric.RetryVerifyAction
import app.auth.biometric.RetryVerifyClick
import app.auth.biometric.SetResultAndFinishClick
import app.dialog3.AppHelper
import id.co.alrozo.R as R_Res
import id.co.alrozo.auth.R
import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign
import app.liveness.callback.BiometricHelper
import app.liveness.callback.LivenessResultCallback
import toast.ToastHelper
import util.ViewLookup
import util.setSafeClickListener

class VerifyBiometricActivity : BaseActivity2<ButtonsToolbarBinding>() {
    /**
     * Lazy, so the helper is first built in startVerification, which onCreate calls after
     * setContentView; the activity is fully set up by then.
     */
    private val viewModel by lazy { BiometricHelper(this) }

    /**
     * All withdraw fields are set in onCreate from intent extras with orEmpty(), so a missing
     * extra becomes "" and never leaves a lateinit field unset after onCreate. withdrawalAddress
     * ("withdrawal_address") and withdrawAddress ("withdraw_address") are separate extras, and
     * both go into the coin request.
     */
    private lateinit var withdrawalAddress: String
    private lateinit var withdrawLabel: String
    private lateinit var withdrawInputMethod: String
    private lateinit var withdrawUsername: String

    private lateinit var pin: String
    private lateinit var withdrawAccountID: String
    private lateinit var withdrawAmount: String
    private lateinit var withdrawMemo: String
    private lateinit var withdrawCurrency: String
    private lateinit var withdrawIsInternalAddress: String
    private lateinit var withdrawAddress: String
    private lateinit var withdrawNetwork: String
    lateinit var overrideFallBack2FAText: String
    lateinit var typeBiometric: String
    /**
     * Starts as the "payload" extra and is replaced only for the two withdraw types in onCreate.
     */
    lateinit var req: String


    /**
     * Looks up each required child in a fixed order and fails on the first one that is absent.
     * missingId always holds the id being tried, so the exception names that view. For example, if
     * btnVerify and ivVerifyBiometric exist but toolbar does not, missingId is R.id.toolbar when
     * the code falls through. The image view is only checked for presence and is not kept in the
     * binding.
     */
    override fun inflateBinding(): ButtonsToolbarBinding {
        val view = layoutInflater.inflate(R.layout.activity_verify_biometric, null, false)
        // Id of the child view to report when it is missing from the layout
        var missingId = R.id.btnVerify
        val btnVerify = ViewLookup.findChild(R.id.btnVerify, view) as Button?
        if (btnVerify != null) {
            missingId = R.id.ivVerifyBiometric
            if (ViewLookup.findChild(R.id.ivVerifyBiometric, view) as ImageView? != null) {
                missingId = R.id.toolbar
                val toolbar = ViewLookup.findChild(R.id.toolbar, view) as CustomToolbarTextAlign?
                if (toolbar != null) {
                    missingId = R.id.tvDescription
                    val tvDescription = ViewLookup.findChild(R.id.tvDescription, view) as TextView?
                    if (tvDescription != null) {
                        missingId = R.id.tvOtherMethodVerification
                        val tvOtherMethodVerification =
                            ViewLookup.findChild(R.id.tvOtherMethodVerification, view) as TextView?
                        if (tvOtherMethodVerification != null) {
                            return ButtonsToolbarBinding(
                                btnVerify,
                                tvDescription,
                                tvOtherMethodVerification,
                                view as ConstraintLayout,
                                toolbar
                            )
                        }
                    }
                }
            }
        }
        // Turns the numeric id into its full "package:type/name" resource name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.rootView)
        // Starts disabled. Only the onResult codes 10, 13 and 121, onCanceled and the showLoading
        // callback turn it back on.
        binding.btnVerify.isEnabled = false

        pin = intent.getStringExtra("pin").orEmpty()
        withdrawAccountID = intent.getStringExtra("withdraw_account_id").orEmpty()
        withdrawAmount = intent.getStringExtra("withdraw_amount").orEmpty()
        withdrawalAddress = intent.getStringExtra("withdrawal_address").orEmpty()
        withdrawLabel = intent.getStringExtra("withdraw_label").orEmpty()
        withdrawInputMethod = intent.getStringExtra("withdraw_input_method").orEmpty()
        withdrawUsername = intent.getStringExtra("withdraw_username").orEmpty()
        withdrawAddress = intent.getStringExtra("withdraw_address").orEmpty()
        withdrawAmount = intent.getStringExtra("withdraw_amount").orEmpty()
        withdrawMemo = intent.getStringExtra("withdraw_memo").orEmpty()
        withdrawCurrency = intent.getStringExtra("currency").orEmpty()
        withdrawIsInternalAddress = intent.getStringExtra("is_internal_address").orEmpty()
        intent.getStringExtra("pin")
        withdrawNetwork = intent.getStringExtra("network").orEmpty()
        typeBiometric = intent.getStringExtra("type").orEmpty()
        req = intent.getStringExtra("payload").orEmpty()

        // A non-empty "citcall_text" extra always wins. Without it, an active session picks the
        // gauth text whatever the type. Otherwise WITHDRAW_RP gets the other-method text and every
        // other type gets the missed-call text.
        overrideFallBack2FAText = intent.getStringExtra("citcall_text").orEmpty()
        if (overrideFallBack2FAText.isEmpty()) {
            if (AppHelper.isSessionActive()) {
                binding.tvOtherMethodVerification.text = resources.getString(R.string.biometric_verify_gauth)
            } else if (typeBiometric == "WITHDRAW_RP") {
                binding.tvOtherMethodVerification.text = resources.getString(R.string.biometric_verify_other_method)
            } else {
                binding.tvOtherMethodVerification.text = resources.getString(R.string.biometric_verify_missed_call)
            }
        } else {
            binding.tvOtherMethodVerification.text = overrideFallBack2FAText
        }

        // Sets the heading. For the two withdraw types it also replaces req with the fields joined
        // with no separator. For example, WITHDRAW_RP with pin "P", amount "50000" and account "7"
        // gives "P500007". The address types and any other type keep the "payload" extra as req.
        when (typeBiometric) {
            "WITHDRAW_RP" -> {
                binding.firstText.text = resources.getString(R.string.biometric_verify_wd_fiat)
                req = pin + withdrawAmount + withdrawAccountID
            }

            "WITHDRAW_COIN" -> {
                binding.firstText.text = resources.getString(R.string.biometric_verify_wd_crypto)
                req =
                    withdrawalAddress + withdrawLabel + withdrawInputMethod + withdrawUsername + withdrawAddress + withdrawAmount + withdrawMemo + withdrawCurrency +
                    withdrawIsInternalAddress + pin + withdrawNetwork
            }

            "ADD_COIN_ADDRESS" -> binding.firstText.text = resources.getString(R.string.biometric_verify_management_address_add)
            "EDIT_COIN_ADDRESS" -> binding.firstText.text = resources.getString(R.string.biometric_verify_management_address_edit)
            else -> VerifyBiometricActivity::class.simpleName
        }

        // Runs on every onCreate, so a recreated activity starts a new verification.
        startVerification(typeBiometric, req)
        // The fallback link finishes with RESULT_OK but puts no "data_sign" extra. Callers tell it
        // apart from a signed result by that missing extra.
        // The fallback link (app.auth.biometric.SetResultAndFinishClick) finishes with result code
        // 100, which the callers read as "use the other verification method".
        binding.tvOtherMethodVerification.setSafeClickListener(SetResultAndFinishClick(this))
        // Retries go through RetryVerifyClick, and the button's enabled state, set by the
        // callbacks below, decides when the user can trigger one.
        binding.btnVerify.setSafeClickListener(RetryVerifyClick(this))
        binding.toolbar.setNavBackListener(FinishOnClickListener(this, 0))
    }

    /**
     * Shows the loading state and hands the type, request and callback to
     * BiometricHelper.handleRequest. Each outcome then arrives on one of the callback methods
     * below.
     */
    fun startVerification(type: String, request: String?) {
        showLoading(true)

        // The verification types need no login timestamp, so none is passed.
        viewModel.handleRequest(
            type,
            null,
            request,
            object : LivenessResultCallback {
                // Leaves the activity open with no result set. It blocks retry and shows the
                // changes-detected dialog.
                override fun onDone() {
                    dismissLoading()

                    binding.btnVerify.isEnabled = false
                    viewModel.showChangesDetectedDialog()
                }

                // Shows the access-locked dialog and blocks retry. No result is set here either.
                override fun onFinish() {
                    dismissLoading()

                    viewModel.showAccessLockedDialog()
                    binding.btnVerify.isEnabled = false
                }

                // data may be null, in which case the extra is stored as null. message is not
                // used.
                override fun onMessage(message: String?, data: String?) {
                    dismissLoading()

                    val returnIntent = Intent()
                    returnIntent.putExtra("data_sign", data)
                    setResult(RESULT_OK, returnIntent)
                    this@VerifyBiometricActivity.finish()
                }

                // code is nullable, so a null code goes to the else branch. Codes 5, 10 and 13
                // only change the button state. Code 313 shows the too-many-attempts dialog with a
                // no-op callback and leaves the button as it was.
                override fun onResult(code: Int?, message: String?) {
                    dismissLoading()

                    when (code) {
                        5 -> {
                            binding.btnVerify.isEnabled = false
                        }
                        10 -> {
                            binding.btnVerify.isEnabled = true
                        }
                        13 -> {
                            binding.btnVerify.isEnabled = true
                        }
                        313 -> {
                            BiometricHelper.showTooManyAttemptsDialog(
                                this@VerifyBiometricActivity,
                                supportFragmentManager,
                                UnitCallback
                            )
                        }

                        // If message is null, the no_connection string is shown instead, and retry
                        // is allowed.
                        121 -> {
                            ToastHelper.showToast(
                                this@VerifyBiometricActivity,
                                message ?: this@VerifyBiometricActivity.resources.getString(R_Res.string.no_connection),
                                102,
                                false,
                                0,
                                24
                            )
                            binding.btnVerify.isEnabled = true
                        }

                        else -> {
                            binding.btnVerify.isEnabled = false

                            ToastHelper.showToast(
                                this@VerifyBiometricActivity,
                                "$message - $code",
                                104,
                                false,
                                106,
                                8
                            )
                        }
                    }
                }

                // Re-enables the button so the user can start again after cancelling.
                override fun onCanceled() {
                    binding.btnVerify.isEnabled = true
                }

                override fun onRetry() {
                }

                // Despite its name, this ends the loading state and opens the retry dialog, whose
                // action is RetryVerifyAction. The button is also enabled so the user can retry
                // from the screen itself.
                override fun showLoading() {
                    dismissLoading()

                    binding.btnVerify.isEnabled = true
                    BiometricHelper.showRetryDialog(
                        this@VerifyBiometricActivity,
                        supportFragmentManager,
                        RetryVerifyAction(this@VerifyBiometricActivity)
                    )
                    binding.btnVerify.isEnabled = true
                }

                override fun hideLoading() {
                }
            },
        )
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
