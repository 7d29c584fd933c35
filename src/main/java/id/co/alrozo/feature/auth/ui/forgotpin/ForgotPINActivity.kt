/*
 * Runs the screen for resetting a forgotten PIN. onCreate builds the PinViewModel, observes its
 * LiveData and wires listener objects from app.pin, each given this activity or its binding. One
 * of two layouts is picked once from VerificationState.emailVia: the email path hides the
 * verification container and the lost-number link, and the other path embeds a "FORGOT_PIN"
 * VerificationFragment whose results go to an OtpResultListener. Flow state such as the new PIN,
 * password and verification method sits in public fields on the activity that those helpers
 * receive. routeHome chooses the next screen from the App's restartPending flag.
 */
package id.co.alrozo.feature.auth.ui.forgotpin

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.viewbinding.ViewBinding
import app.analytics2.AnalyticsTracker
import app.dialog3.AppHelper
import app.main2.BaseActivity2
import data.PinRepository
import app.navigation2.NavigationHelper
import app.pin.AuthClickListener
import app.pin.AuthResultCallback
import app.pin.ButtonEnabledObserver
import app.pin.ForgotPasswordClickListener
import app.pin.LostCredentialClickListener
import app.pin.OtpResultListener
import app.pin.PinClickListener
import app.pin.PinTextWatcher
import app.pin.PinViewModel
import app.pin.PinViewModelFactory
import app.pin.StateObserver
import app.pin.SubmitClickListener
import app.pin.SuccessTextObserver
import app.pin.TwoFactorSubmitCallback
import app.pin.ViewEnabledObserver
import app.session4.AuthPreferences
import app.signin.SignInRepository
import app.text.FragmentViewModels
import util.setSafeClickListener
import account2.AccountManager
import analytics.params.MixedEventParam
import analytics.params.RequestValues
import analytics.params.SignupSubmitParams
import id.co.alrozo.R
import id.co.alrozo.auth.R as AuthR
import id.co.alrozo.auth.databinding.ActivityAuthForgotPinBinding
import id.co.alrozo.core.core_common.shared_activity.verificationoption.NewVerificationUseCase
import id.co.alrozo.core.core_common.shared_activity.verificationoption.VerificationFragment
import id.co.alrozo.ui.main.App
import preferences.UserPreferences
import database2.PrefsHelper
import app.verification.VerificationState

/**
 * The binding is typed as ViewBinding, so each helper casts it to ActivityAuthForgotPinBinding and
 * relies on inflateBinding having produced that type.
 */
class ForgotPINActivity : BaseActivity2<ViewBinding>() {

    companion object {
        /**
         * When a restart is pending, the main screen is opened with NEW_TASK and CLEAR_TASK, so
         * the existing back stack is wiped and the main screen becomes the root. Otherwise
         * AppHelper.redirectToPinFinishAll handles navigation.
         */
        fun routeHome(activity: ForgotPINActivity) {
            val application = activity.application as App
            if (application.restartPending) {
                // Mode 1 opens the pro main screen, anything else the lite one
                val mobileMode = try {
                    // A missing settings object, a null mode or any exception while reading all
                    // fall back to 0, so a failed read opens the lite screen.
                    PrefsHelper.SharedPrefsCache().getObject(
                        activity, UserPreferences::class.java,
                        "SHARED_PREF_KEY_OBJECT_SETTINGS", "additional_data"
                    )?.liteProMode ?: 0 } catch (e: Exception) { 0 }
                if (mobileMode == 1) {
                    NavigationHelper.startActivityWithFlags(
                        activity, "id.co.alrozo.feature.main.pro.MainActivity",
                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, null)
                    activity.finish()
                } else {
                    NavigationHelper.startActivityWithFlags(
                        activity, "id.co.alrozo.feature.main.lite.MainActivity",
                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, null)
                    activity.finish()
                }
            } else {
                AppHelper.redirectToPinFinishAll(activity)
            }
        }
    }

    /**
     * Set in onCreate before stepCodeVerification reads it; a null emailVia counts as false.
     */
    var isEmailVia = false
    var password: String = ""
    var verificationSource: String = ""
    /**
     * Read once on first access and then fixed, so later account updates are not seen. It is empty
     * when there is no account, profile or email.
     */
    val userEmail: String by lazy {
        AccountManager.getAccountLiveData().value?.profile?.email ?: ""
    }
    var verificationMethod: String = ""

    /** The new PIN and its confirmation the PIN screen hands back (app.pin.AuthResultCallback, type 0). */
    @JvmField var newPin = ""
    @JvmField var newPinConfirmation = ""
    /**
     * Created with the activity itself; its onFlowResult is assigned later in onCreate by
     * twoFactorSubmitCallback.
     */
    val verificationUseCase = NewVerificationUseCase(
        this, "FORGOT_PIN", "forgot_pin")

    /**
     * Registered as a property initializer so registration happens during construction, before the
     * activity is started, as the Activity Result API requires.
     */
    val resultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), AuthResultCallback(this, 0))

    /**
     * Built lazily on first access, with a factory that supplies the repository and preferences.
     */
    val viewModel: PinViewModel by viewModels {
        PinViewModelFactory(repository.AuthRepository(this), AuthPreferences(this)) }

    /**
     * Normalizes verificationMethod in place before sending, even when the title matches neither
     * event. For example, "call_pin" becomes "citcall", while an unknown value such as "email"
     * stays as it is. Only the two listed titles send an event, and any other title sends nothing.
     */
    fun trackPinEvent(title: String) {
        verificationMethod = when(verificationMethod) { "gauth_pin" -> "gauth"
            "call_pin" -> "citcall"
            "sms_pin" -> "sms"
            else -> verificationMethod }
        if (title == "ma_user_forgot_pin") {
            AnalyticsTracker.Builder<SignupSubmitParams>(this, "", null, null).apply {
                eventName = "ma_user_forgot_pin"
                values = RequestValues(SignupSubmitParams(6), null)
            }.send()
        } else if (title == "ma_2fa_user_submit") {
            AnalyticsTracker.Builder<MixedEventParam>(this, "", null, null).apply {
                eventName = "ma_2fa_user_submit"
                values = RequestValues(MixedEventParam("forgot_pin", verificationMethod, 0), null)
            }.send()
        }
    }

    override fun inflateBinding(): ViewBinding {
        return ActivityAuthForgotPinBinding.inflate(layoutInflater)
    }

    /**
     * Order matters here: the view model exists before its LiveData is observed, and isEmailVia is
     * set before stepCodeVerification chooses the layout.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViewModel()
        isEmailVia = VerificationState.emailVia.value ?: false
        observeObserver()
        stepCodeVerification()
        forgotPassword()
        lostPhoneNumber()
        pinTextWatcher()
        submitButton()
        twoFactorSubmitCallback()
        bindingBackListener()
        FragmentViewModels.counter = 0
    }

    /**
     * The app flag is true while paused and cleared again on resume.
     */
    override fun onPause() { super.onPause(); AppHelper.setAppFlag(this, true) }
    override fun onResume() { super.onResume(); AppHelper.setAppFlag(this, false) }

    /**
     * Reading the lazy property forces the view model to be created here.
     */
    private fun initViewModel() { viewModel }
    /**
     * Each observer is tied to this activity's lifecycle, so updates stop once it is destroyed.
     */
    private fun observeObserver() {
        val binding = this.binding!! as ActivityAuthForgotPinBinding
        viewModel.message.observe(this, androidx.lifecycle.Observer(ButtonEnabledObserver(binding)))
        viewModel.loading.observe(this, ViewEnabledObserver(binding))
        viewModel.twoFactorEnabledState.observe(this, androidx.lifecycle.Observer(SuccessTextObserver(
            binding, this)))
        viewModel.result.observe(this, androidx.lifecycle.Observer(StateObserver(this)))
    }
    private fun stepCodeVerification() {
        val binding = this.binding!! as ActivityAuthForgotPinBinding
        if (isEmailVia) {
            binding.flVerification.visibility = View.GONE
            binding.btnSend.text = getString(R.string.button_continue)
            binding.tvLostPhoneNumber.visibility = View.GONE
        } else {
            binding.flVerification.visibility
            binding.btnSend.text = getString(AuthR.string.forgot_pin_button_send)
            binding.tvLostPhoneNumber.visibility = View.VISIBLE
            // The OTP result listener is set as the fragment's presenter before the transaction,
            // so it is in place when the fragment is attached.
            val otpResultListener = OtpResultListener(this)
            val fragment = VerificationFragment()
            fragment.arguments = Bundle().apply {
                putString("KEY_TYPE", "FORGOT_PIN") }
            fragment.presenter = otpResultListener
            supportFragmentManager.beginTransaction()
                .add(AuthR.id.flVerification, fragment, null)
                .commit()
        }
        // Without a context the method returns here and the lost-number label keeps its earlier
        // text.
        val accounts = SignInRepository.readAccount(context ?: return)
        // This runs in both modes, so the label text also changes when the email path has hidden
        // it.
        if (accounts?.isGauthEnabled() == true) binding.tvLostPhoneNumber.text = getString(R.string.general_ga_lost)
    }

    private fun forgotPassword() {
        val binding = this.binding!! as ActivityAuthForgotPinBinding
        setSafeClickListener(binding.tvForgotPassword, ForgotPasswordClickListener(this))
    }
    private fun lostPhoneNumber() {
        val binding = this.binding!! as ActivityAuthForgotPinBinding
        setSafeClickListener(binding.tvLostPhoneNumber, LostCredentialClickListener(this))
    }
    private fun pinTextWatcher() {
        val binding = this.binding!! as ActivityAuthForgotPinBinding
        binding.etPassword.addTextChangedListener(PinTextWatcher(this))
    }
    private fun submitButton() {
        val binding = this.binding!! as ActivityAuthForgotPinBinding
        // Two buttons are wired: one creates the new PIN and one sends or continues, depending on
        // the mode chosen above.
        setSafeClickListener(binding.btnCreateNewPIN, PinClickListener(this))
        setSafeClickListener(binding.btnSend, SubmitClickListener(binding, this))
    }

    private fun twoFactorSubmitCallback() { verificationUseCase.onFlowResult = TwoFactorSubmitCallback(this) }
    private fun bindingBackListener() {
        val binding = this.binding!! as ActivityAuthForgotPinBinding
        // The toolbar's back arrow is routed to AuthClickListener with mode 0.
        binding.toolbar.setNavBackListener(AuthClickListener(this, 0))
    }
}
