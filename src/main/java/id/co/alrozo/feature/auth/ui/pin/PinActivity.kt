/*
 * Runs a PIN pad screen that verifies, sets, changes or resets a six-digit PIN, or confirms a PIN
 * before a biometric setting, and can log in with a biometric signature instead. onCreate reads
 * the intent extras, picks a screenMode and its texts, then hands PIN input, toolbar clicks and
 * four ViewModel LiveData streams to handler classes that get this activity. Those handlers and
 * the biometric callbacks read and write its public fields, such as screenMode, failedAttempts and
 * the biometricSaved values. The biometricSaved values outlive recreation through the saved-state
 * bundle. Leaving goes through finishActivity, which confirms first in change-PIN mode, or through
 * finishOrNavigateHome.
 */
package id.co.alrozo.feature.auth.ui.pin

import app.signin.SignInRepository
import analytics.BiometricLoginParams
import analytics.CreatePinFailParams
import analytics.CreatePinSuccessParams
import analytics.EventPayload
import analytics.LoginPinParams
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding
import auth.BiometricManager
import app.main2.BaseActivity2
import app.ui.binding.PinLockBinding
import app.liveness.callback.BiometricHelper
import app.liveness.callback.LivenessResultCallback
import core.AssertFormatter
import app.pin.AuthResultCallback
import app.pin.OnboardingNavigator
import com.andrognito.pinlockview.IndicatorDots
import com.andrognito.pinlockview.PinLockView
import app.dialog3.AppHelper
import database2.PrefsHelper
import app.dialog.ActionDialog
import dialogmodel.ButtonType
import dialogmodel.DialogType
import dialogmodel.TextType
import id.co.alrozo.core.core_common.shared_activity.verificationoption.NewVerificationUseCase
import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign
import app.listeners.ValueListener
import app.api4.GeneralModel2
import app.auth.biometric.FinishOnClickListener
import app.feature.pin.AuthViewModel
import app.feature.pin.AuthViewModelFactory
import app.feature.pin.BiometricCancelHandler
import app.feature.pin.BiometricRegistrationListener
import app.feature.pin.ForgotPinClickHandler
import app.feature.pin.PinChangeSuccessHandler
import app.feature.pin.PinInputListener
import app.feature.pin.PinResultHandler
import app.feature.pin.RefreshTokenResultHandler
import app.feature.pin.ShowSelectionDialogAction
import preferences.UserPreferences
import repository.PinRepository
import app.auth3.ActivityResultHandler
import app.prefs.SessionState
import app.session4.AuthPreferences
import toast.ToastHelper
import app.analytics2.AnalyticsTracker
import app.feature.GeneralUseCase
import app.util.ViewFinder
import util.resolveThemeAttr
import util.setSafeClickListener

class PinActivity : BaseActivity2<ViewBinding>() {
    /**
     * Set in onCreate from the "called_from" extra, or "verify" when that extra is absent. It is
     * compared case-insensitively to choose screenMode and whether the toolbar gets its menu.
     */
    var calledFrom = ""
    /**
     * When true, leaving calls finishAffinity and not finish. onCreate overwrites the initial true
     * from the "KEY_NAME_FINISH_ALL_ACTIVITY" extra, where a missing or non-"true" value gives
     * false. Modes 2 and 3 then force it back to true.
     */
    var finishAllActivities = true
    /**
     * Whether the user already has a PIN. When false and no settings, biometric-setting or
     * forgot-PIN flow applies, onCreate opens set-PIN mode 2.
     */
    var isPinEnabled = false
    /**
     * Registered during construction, as registerForActivityResult requires it before the activity
     * starts. Results go to ActivityResultHandler with this activity and the code 1.
     */
    val refreshLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(this, 1))
    /** The refresh-token verification of the biometric route ends the same way: [refreshLauncher]. */
    val refreshTokenBiometricLauncher: ActivityResultLauncher<Intent> get() = refreshLauncher
    /**
     * -1 until onCreate picks a value: 1 for settings, 6 for setting_biometric, 5 for forgot_pin,
     * and 2 when no PIN is set. With a PIN set, it is 4 for callback, 7 for callback_biometric, 3
     * for refresh_token and 0 otherwise. resetPinView, finishActivity, finishOrNavigateHome,
     * onDestroy and the biometric callback all branch on it.
     */
    var screenMode = -1
    /**
     * True only when the "finish" extra is "true" in any letter case.
     */
    var shouldFinish = false
    /**
     * From the "KEY_NAME_BIOMETRIC_FLOW_TYPE" extra, or empty. It is the type passed to
     * startBiometricAuth in callback_biometric mode.
     */
    var biometricFlowType = ""
    var pendingAction = ""
    var pinInput = ""

    /*
     * The biometric registration's PIN and device/user data, which its verification result
     * (app.pin.OnboardingNavigator type 2, through verificationLauncher) returns in
     * RegisterBiometricResultModel; null until a registration sets them.
     */
    @JvmField var pin: String? = null
    @JvmField var deviceId: String? = null
    @JvmField var userId: String? = null
    @JvmField var deviceName: String? = null

    /**
     * Built on first use, not at construction, and then reused for every biometric check and
     * dialog on this screen.
     */
    val biometricHelper: BiometricHelper by lazy { BiometricHelper(this) }
    /**
     * Reset to 0 by resetPinView.
     */
    var failedAttempts = 0
    var retryCount = 0
    /** [retryCount] under the name the biometric registration counts its attempts by. */
    var biometricAttemptCount: Int
        get() = retryCount
        set(value) { retryCount = value }
    /**
     * The viewModels delegate keeps one instance across configuration changes. The factory builds
     * it from a PinRepository and AuthPreferences made with this activity.
     */
    val viewModel: AuthViewModel by viewModels {
        AuthViewModelFactory(
            PinRepository(this),
            AuthPreferences(this)
        )
    }
    /**
     * These five values are written to the saved-state bundle in onSaveInstanceState and read back
     * in onCreate and onRestoreInstanceState. An empty string means nothing was saved.
     */
    var biometricSavedPin = ""
    var biometricSavedChallenge = ""
    var biometricSavedPublicKey = ""
    var biometricSavedSignData = ""
    var biometricSavedVerdictToken = ""
    /**
     * Enabled from the start and registered at the end of onCreate. Every back press then goes
     * through finishActivity, so change-PIN mode asks for confirmation instead of closing.
     */
    val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            finishActivity()
        }
    }
    /**
     * Registered during construction like refreshLauncher. Its results go to AuthResultCallback
     * with the code 1.
     */
    val biometricLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), AuthResultCallback(this, 1))
    /**
     * Its results go to OnboardingNavigator with the code 2.
     */
    val verificationLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), OnboardingNavigator(this, 2))

    /**
     * A () -> Unit that hides the PIN pad's fingerprint button and turns biometrics off through
     * biometricHelper.
     */
    class DisableFingerprintAction(val activity: PinActivity) : Function0<Unit> {
        override fun invoke() {
            val binding = activity.binding as PinLockBinding
            binding.pinLockView.setmShowFingerprintButton(false)
            activity.biometricHelper.disableBiometric()
        }
    }

    /**
     * Has the same body as DisableFingerprintAction: it hides the button and disables biometrics.
     */
    class DisableFingerprintRetryAction(val activity: PinActivity) : Function0<Unit> {
        override fun invoke() {
            val binding = activity.binding as PinLockBinding
            binding.pinLockView.setmShowFingerprintButton(false)
            activity.biometricHelper.disableBiometric()
        }
    }

    /**
     * A () -> Unit with an empty body, for callers that need an action but have none to run.
     */
    object NoOpAction : Function0<Unit> {
        override fun invoke() {
        }
    }

    /**
     * Starts a biometric prompt whose request has the type "REGISTER_NEW_PUBLICKEY" and carries
     * payload. BiometricRegistrationListener gets the outcome together with this activity and the
     * same payload.
     */
    fun registerNewPublicKey(payload: String) {
        biometricHelper.authenticate(
            BiometricHelper.createRequest(this, "REGISTER_NEW_PUBLICKEY", payload, null),
            true,
            BiometricRegistrationListener(this, payload)
        )
    }

    /**
     * Registering the biometric key failed three times: registration is given up and the user goes
     * on as after a PIN login.
     */
    fun handleMaxBiometricAttempts() {
        finishOrNavigateHome()
    }

    /**
     * Delegates to NewVerificationUseCase with this activity as context.
     */
    fun needsVerification(type: String): Boolean {
        return NewVerificationUseCase.isVerificationRequired(this, type)
    }

    /**
     * Clears the failed-attempt count and puts back the texts of the current screenMode, matching
     * the setup in onCreate. Modes 0, 3 and 6 fall to the last branch. In mode 6, onCreate hid
     * tvMessagePin, so the text set here is not shown unless something makes it visible again.
     */
    fun resetPinView() {
        failedAttempts = 0
        val pinBinding = binding as PinLockBinding
        when (screenMode) {
            1 -> {
                pinBinding.tvMessagePin.setText(resources.getString(id.co.alrozo.auth.R.string.pin_change_desc))
                pinBinding.toolbar.setTitle(getString(id.co.alrozo.auth.R.string.pin_change_title))
            }
            2 -> {
                pinBinding.toolbar.setTitle(resources.getString(id.co.alrozo.auth.R.string.pin_set_title))
                pinBinding.tvMessagePin.setText(resources.getString(id.co.alrozo.auth.R.string.pin_set_desc))
                pinBinding.tvForgotPin.setVisibility(View.GONE)
            }
            4 -> {
                pinBinding.tvMessagePin.setText(resources.getString(id.co.alrozo.auth.R.string.pin_verification_title))
                pinBinding.tvForgotPin.setVisibility(View.GONE)
            }
            5 -> {
                // Forgot-PIN mode shows no message above the pad.
                pinBinding.tvMessagePin.setText("")
                pinBinding.toolbar.setTitle(getString(id.co.alrozo.auth.R.string.pin_forgot_title))
            }
            7 -> {
                pinBinding.tvMessagePin.setText(resources.getString(id.co.alrozo.auth.R.string.pin_verification_title))
                pinBinding.tvForgotPin.setVisibility(View.GONE)
            }
            else -> {
                pinBinding.tvMessagePin.setText(resources.getString(id.co.alrozo.auth.R.string.pin_verification_title))
            }
        }
    }

    /**
     * Sends an analytics event only for the four names matched below; any other eventName sends
     * nothing. Each branch needs a non-null context and takes only the arguments its params class
     * is built from. For example, "ma_login_insert_pin" uses category, action and label and
     * ignores the rest.
     */
    fun trackEvent(
        eventName: String,
        source: String = "",
        category: String = "",
        action: String = "",
        label: String = "",
        origin: String = "",
        detail: String = "",
        result: String = "",
        biometricType: String = ""
    ) {
        when (eventName) {
            "ma_login_insert_pin" -> {
                val ctx = context
                if (ctx != null) {
                    val builder = AnalyticsTracker.Builder(ctx, "", null, null)
                    builder.eventName = "ma_login_insert_pin"
                    builder.payload = EventPayload(LoginPinParams(category, action, label, 1), null)
                    builder.send()
                }
            }
            "ma_success_create_pin" -> {
                val ctx = context
                if (ctx != null) {
                    val builder = AnalyticsTracker.Builder(ctx, "", null, null)
                    builder.eventName = "ma_success_create_pin"
                    builder.payload = EventPayload(
                        CreatePinSuccessParams(source, category, action, origin, detail, result),
                        null
                    )
                    builder.send()
                }
            }
            "ma_fail_create_pin" -> {
                val ctx = context
                if (ctx != null) {
                    val builder = AnalyticsTracker.Builder(ctx, "", null, null)
                    builder.eventName = "ma_fail_create_pin"
                    // This event's payload uses none of the arguments passed in.
                    builder.payload = EventPayload(CreatePinFailParams(), null)
                    builder.send()
                }
            }
            "ma_login_with_biometric" -> {
                if (context != null) {
                    val builder = AnalyticsTracker.Builder(this, "", null, null)
                    builder.eventName = "ma_login_with_biometric"
                    builder.payload = EventPayload(BiometricLoginParams(category, action, label, biometricType), null)
                    builder.send()
                }
            }
        }
    }

    /**
     * Inflates activity_pin without a parent and looks up each required child in turn.
     * PinLockBinding is returned only when all six are found. missingId is advanced just before
     * each lookup, so at the throw it names the first view that failed. For example, a layout
     * without indicator_dots reports indicator_dots.
     */
    override fun inflateBinding(): ViewBinding {
        val view = layoutInflater.inflate(id.co.alrozo.auth.R.layout.activity_pin, null, false)
        var missingId = id.co.alrozo.auth.R.id.glPin
        if ((ViewFinder.findChildViewById(id.co.alrozo.auth.R.id.glPin, view) as Guideline?) != null) {
            missingId = id.co.alrozo.auth.R.id.indicator_dots
            val indicatorDots = ViewFinder.findChildViewById(id.co.alrozo.auth.R.id.indicator_dots, view) as IndicatorDots?
            if (indicatorDots != null) {
                missingId = id.co.alrozo.auth.R.id.pin_lock_view
                val pinLockView = ViewFinder.findChildViewById(id.co.alrozo.auth.R.id.pin_lock_view, view) as PinLockView?
                if (pinLockView != null) {
                    missingId = id.co.alrozo.auth.R.id.toolbar
                    val toolbar =
                        ViewFinder.findChildViewById(id.co.alrozo.auth.R.id.toolbar, view) as CustomToolbarTextAlign?
                    if (toolbar != null) {
                        missingId = id.co.alrozo.auth.R.id.tvForgotPin
                        val tvForgotPin = ViewFinder.findChildViewById(id.co.alrozo.auth.R.id.tvForgotPin, view) as TextView?
                        if (tvForgotPin != null) {
                            missingId = id.co.alrozo.auth.R.id.tvMessagePin
                            val tvMessagePin =
                                ViewFinder.findChildViewById(id.co.alrozo.auth.R.id.tvMessagePin, view) as TextView?
                            if (tvMessagePin != null) {
                                return PinLockBinding(
                                    view as ConstraintLayout,
                                    indicatorDots,
                                    pinLockView,
                                    toolbar,
                                    tvForgotPin,
                                    tvMessagePin
                                )
                            }
                        }
                    }
                }
            }
        }
        // Turns the id into its resource name so the exception message is readable.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * In change-PIN mode 1, it shows a confirmation dialog and leaves only on its positive button.
     * Every other mode leaves at once. Leaving cancels the ViewModel's verification job, sets the
     * app flag, then finishes the whole task or only this activity.
     */
    override fun finishActivity() {
        if (screenMode == 1) {
            val description = TextType(
                getString(id.co.alrozo.auth.R.string.pin_change_cancel_desc),
                id.co.alrozo.R.attr.design_system_dark_graylish_blue,
                3
            )
            // The dialog's back button has a listener with an empty body.
            val onActionClick = object : ValueListener {
                override fun onValue(obj: Any?) {
                }
            }
            val buttons = listOf(
                ButtonType(
                    id.co.alrozo.R.style.ButtonMediumWhiteMatchWidth,
                    getString(id.co.alrozo.R.string.general_back),
                    onActionClick
                ), ButtonType(
                    id.co.alrozo.R.style.ButtonPrimaryMatchWidth_Small,
                    getString(id.co.alrozo.auth.R.string.pin_change_cancel_positive),
                    object : ValueListener {
                        override fun onValue(obj: Any?) {
                            val authViewModel = viewModel
                            try {
                                // An exception from cancelling is caught so it cannot stop the
                                // screen from closing.
                                authViewModel.verificationJob?.cancel(null)
                            } catch (e: Exception) {
                            }
                            AppHelper.setAppFlag(this@PinActivity, true)
                            if (finishAllActivities) {
                                // Result code 0 equals Activity.RESULT_CANCELED.
                                setResult(0)
                                finishAffinity()
                            } else {
                                finish()
                            }
                        }
                    }
                )
            )
            val dialog = ActionDialog()
            dialog.dialogModel = DialogType(description = description, buttonList = buttons)
            // Gravity is passed as the raw value 17.
            dialog.gravity = 17
            dialog.onDismissListener = null
            dialog.onCancelListener = null
            // Shown with an empty fragment tag.
            dialog.show(supportFragmentManager, "")
        } else {
            val authViewModel = viewModel
            try {
                authViewModel.verificationJob?.cancel(null)
            } catch (e: Exception) {
            }
            AppHelper.setAppFlag(this, true)
            if (finishAllActivities) {
                setResult(0)
                finishAffinity()
            } else {
                finish()
            }
        }
    }

    /**
     * First hands the stored account data to any pending callback once. If this activity is the
     * task root, it opens a main screen in a fresh task. Otherwise it finishes, except in modes 1
     * and 6, which stay open.
     */
    fun finishOrNavigateHome() {
        var prefs: UserPreferences? = null
        context?.let { ctx ->
            // Hand the account data to the waiting callback once, then clear it
            val accountData = SignInRepository.getAccountData(ctx)
            AssertFormatter.pendingCallback?.onEvent(accountData)
            // Cleared after use so the same callback is not called again.
            AssertFormatter.pendingCallback = null
        }

        // isTaskRoot means no activity of this task lies below this one, so finishing would leave
        // nothing to return to.
        if (isTaskRoot) {
            try {
                // A failed read is swallowed, and prefs stays null.
                prefs = PrefsHelper.SharedPrefsCache().read(
                    this,
                    UserPreferences::class.java,
                    "SHARED_PREF_KEY_OBJECT_SETTINGS",
                    "additional_data"
                ) as UserPreferences?
            } catch (e: Exception) {
            }

            // 0 selects the lite main screen and any other value, for example 1, selects pro. A
            // missing prefs object, a null mode or an exception all keep 0.
            var isLiteMode = 0
            if (prefs != null) {
                try {
                    val mode = prefs.liteProMode
                    if (mode != null) {
                        isLiteMode = mode
                    }
                } catch (e: Exception) {
                }
            }

            val className = if (isLiteMode == 0) {
                "id.co.alrozo.feature.main.lite.MainActivity"
            } else {
                "id.co.alrozo.feature.main.pro.MainActivity"
            }

            // The target is named by a class-name string, so this module needs no reference to
            // either MainActivity class.
            val intent = Intent().apply {
                setClassName(packageName, className)
                // NEW_TASK together with CLEAR_TASK removes the current task's activities, this
                // one included, so the main screen becomes the new root.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            }
            // Replaces what getIntent returns for this activity with the navigation intent.
            setIntent(intent)
            startActivity(intent)
        } else {
            if (screenMode != 6 && screenMode != 1) {
                finish()
            }
        }
    }
    /**
     * Biometrics
     */
    fun updateFingerprintButton() {
        // In mode 6 with biometrics already active, the button is hidden and the helper's register
        // error is shown. In every other case, the button is shown only when biometrics are both
        // active and enrolled.
        if (biometricHelper.isBiometricActive() && screenMode == 6) {
            val binding = binding as PinLockBinding
            binding.pinLockView.setmShowFingerprintButton(false)
            biometricHelper.showRegisterError()
            return
        }

        val binding = binding as PinLockBinding
        binding.pinLockView.setmShowFingerprintButton(biometricHelper.isBiometricActive() && biometricHelper.isEnrolled())
    }

    /**
     * Does nothing unless biometrics are active and enrolled. It then makes a timestamp above the
     * last one handed out, stores it, and submits a request with that timestamp. lastTimestamp
     * lives on auth.BiometricManager, while submit is called on authentication.BiometricManager.
     */
    fun startBiometricAuth(type: String) {
        if (biometricHelper.isBiometricActive() && biometricHelper.isEnrolled()) {
            // Wait until the clock passes the last timestamp handed out, for at most 50 tries
            var currentTimeMillis = System.currentTimeMillis()
            var iterations = 0
            // For example, with lastTimestamp at 1000 and the clock reading 1000, the loop
            // re-reads until it sees 1001. After 50 reads at or below 1000, it stops and keeps the
            // last reading anyway.
            while (currentTimeMillis <= BiometricManager.lastTimestamp && iterations < 50) {
                currentTimeMillis = System.currentTimeMillis()
                iterations++
            }
            BiometricManager.lastTimestamp = currentTimeMillis
            val timestamp = currentTimeMillis.toString()

            // The fixed arguments 4 and null are passed as they stand.
            authentication.BiometricManager.submit(
                biometricHelper,
                type,
                timestamp,
                null,
                object : LivenessResultCallback {
                    // Shows the message with the status code appended, as in "text - 401".
                    override fun onResult(statusCode: Int?, message: String?) {
                        ToastHelper.show(
                            this@PinActivity,
                            "$message - $statusCode",
                            104, false, 106, 8
                        )
                    }

                    // Reads screenMode when the result arrives, not when the prompt started. Mode
                    // 3 sends the signature with the same timestamp string to verifyPin for a
                    // canary session, or to startLogin otherwise. Mode 7 returns it to the caller,
                    // and every other mode starts a session check.
                    override fun onMessage(result: String?, signData: String?) {
                        when (screenMode) {
                            3 -> context?.let {
                                val ts = timestamp
                                if (SessionState.isCanarySession(this@PinActivity)) {
                                    viewModel.verifyPin(it, signData, ts, true)
                                } else {
                                    viewModel.startLogin(null, signData, ts, it)
                                }
                            }
                            7 -> {
                                val resultData = Intent()
                                // The caller reads the signature from the "data_sign" extra
                                // together with RESULT_OK.
                                resultData.putExtra("data_sign", signData)
                                setResult(Activity.RESULT_OK, resultData)
                                finish()
                            }
                            else -> viewModel.startSessionCheck(null, signData, timestamp, this@PinActivity)
                        }
                    }

                    override fun showLoading() {
                    }

                    override fun hideLoading() {
                    }

                    // Each of the last three outcomes hides the fingerprint button. onDone and
                    // onFinish also show their own helper dialog.
                    override fun onRetry() {
                        val binding = binding as PinLockBinding
                        binding.pinLockView.setmShowFingerprintButton(false)
                    }

                    override fun onDone() {
                        val binding = binding as PinLockBinding
                        binding.pinLockView.setmShowFingerprintButton(false)
                        biometricHelper.showChangesDetectedDialog()
                    }

                    override fun onFinish() {
                        val binding = binding as PinLockBinding
                        binding.pinLockView.setmShowFingerprintButton(false)
                        biometricHelper.showAccessLockedDialog()
                    }

                    override fun onCanceled() {
                    }
                },
                4
            )
        }
    }

    /**
     * super.onCreate runs before binding is used. The steps are: restore the biometric values,
     * read the extras, add the toolbar menu for plain verification flows, set up the pad, choose
     * screenMode, then attach listeners, observers and the back callback.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        var stringExtra: String?
        super.onCreate(savedInstanceState)
        setContentView((binding as PinLockBinding).getRoot())
        if (savedInstanceState != null) {
            biometricSavedPin = savedInstanceState.getString("biometric_saved_pin") ?: ""
            biometricSavedChallenge = savedInstanceState.getString("biometric_saved_challenge") ?: ""
            biometricSavedPublicKey = savedInstanceState.getString("biometric_saved_publickey") ?: ""
            biometricSavedSignData = savedInstanceState.getString("biometric_saved_signdata") ?: ""
            biometricSavedVerdictToken =
                savedInstanceState.getString("biometric_saved_verdictJWTToken") ?: ""
        }
        getIntent()?.let { intent ->
            stringExtra = intent.getStringExtra("called_from")
            calledFrom = stringExtra ?: "verify"
            stringExtra = intent.getStringExtra("KEY_NAME_BIOMETRIC_FLOW_TYPE")
            biometricFlowType = stringExtra ?: ""
            // A missing or empty extra falls back to the stored account's PIN flag, and to false
            // with no context or no account. Otherwise, only "true" in any letter case gives true;
            // for example, "yes" gives false.
            isPinEnabled = if (intent.getStringExtra("KEY_IS_PIN_ENABLED").isNullOrEmpty()) {
                val ctx = context
                if (ctx != null) {
                    val accountEntity = SignInRepository.readAccount(ctx)
                    accountEntity != null && accountEntity.isPinEnabled()
                } else {
                    false
                }
            } else {
                intent.getStringExtra("KEY_IS_PIN_ENABLED").toBoolean()
            }
            // String?.toBoolean gives false for a null extra, so an absent extra means false.
            shouldFinish = intent.getStringExtra("finish").toBoolean()
            finishAllActivities =
                intent.getStringExtra("KEY_NAME_FINISH_ALL_ACTIVITY").toBoolean()
        }

        val bindingPin = binding as PinLockBinding
        // The menu is added only when calledFrom matches none of these five values. "verify" and
        // "refresh_token", for example, get it.
        if (!calledFrom.equals("callback", true) && !calledFrom.equals(
                "settings",
                true
            ) && !calledFrom.equals(
                "callback_biometric",
                true
            ) && !calledFrom.equals("forgot_pin", true) && !calledFrom.equals(
                "setting_biometric",
                true
            )
        ) {
            // Null when there is no help link or it has no items. For a duplicate key, associate
            // keeps the last entry's value.
            val configMap = GeneralUseCase.getHelpLink(this)?.items?.associate { entry ->
                entry.key to entry.value
            }
            val helpSupport = GeneralModel2(
                title = getString(id.co.alrozo.R.string.general_help_support),
                code = getString(id.co.alrozo.R.string.general_help_support),
                optionCode = getString(id.co.alrozo.R.string.general_help_support),
                icon = id.co.alrozo.R.drawable.ic_call_calling
            )
            val logout = GeneralModel2(
                title = getString(id.co.alrozo.R.string.logout),
                code = getString(id.co.alrozo.R.string.logout),
                optionCode = getString(id.co.alrozo.R.string.logout),
                icon = id.co.alrozo.R.drawable.ic_logout
            )
            val installationId = GeneralModel2(
                title = getString(id.co.alrozo.R.string.installation_id),
                code = getString(id.co.alrozo.R.string.installation_id),
                optionCode = getString(id.co.alrozo.R.string.installation_id),
                icon = id.co.alrozo.R.drawable.ic_simcard
            )
            // The menu lists help, then installation ID, then logout.
            val menuItems = arrayListOf(helpSupport, installationId, logout)
            val models = arrayListOf(
                CustomToolbarTextAlign.ToolbarMenuModel(
                    resolveThemeAttr(
                        id.co.alrozo.R.attr.icon_threedots_menu,
                        this
                    ).resourceId,
                    ShowSelectionDialogAction(
                        menuItems,
                        this,
                        helpSupport,
                        this,
                        configMap,
                        logout,
                        installationId
                    )
                )
            )
            bindingPin.toolbar.setToolbarMenu(models)
        }
        (bindingPin).pinLockView.attachIndicatorDots((bindingPin).indicatorDots)
        (bindingPin).pinLockView.setPinLength(6)
        (bindingPin).pinLockView.setmShowFingerprintButton(false)
        // Settings, biometric setting and forgot PIN are checked before isPinEnabled, so they
        // apply even without a PIN. Without a PIN, every other calledFrom, "callback" included,
        // opens set-PIN mode.
        if (calledFrom.equals("settings", true)) {
            screenMode = 1
            val bindingSettings = (bindingPin).toolbar
            bindingSettings.setTitle(resources.getString(id.co.alrozo.auth.R.string.pin_change_title))
            (bindingPin).tvMessagePin.setText(getString(id.co.alrozo.auth.R.string.pin_change_desc))
            (bindingPin).tvForgotPin.setVisibility(View.GONE)
        } else {
            if (calledFrom.equals("setting_biometric", true)) {
                screenMode = 6
                (bindingPin).toolbar.setTitle(getString(id.co.alrozo.auth.R.string.pin_verification_title))
                (bindingPin).tvMessagePin.setVisibility(View.GONE)
                (bindingPin).tvForgotPin.setVisibility(View.GONE)
                updateFingerprintButton()
            } else {
                if (calledFrom.equals("forgot_pin", true)) {
                    screenMode = 5
                    val bindingForgotPin = (bindingPin).toolbar
                    bindingForgotPin.setTitle(getString(id.co.alrozo.auth.R.string.pin_forgot_title))
                    (bindingPin).tvForgotPin.setVisibility(View.GONE)
                } else {
                    if (!isPinEnabled) {
                        screenMode = 2
                        (bindingPin).toolbar.setTitle(resources.getString(id.co.alrozo.auth.R.string.pin_set_title))
                        (bindingPin).tvMessagePin.setText(resources.getString(id.co.alrozo.auth.R.string.pin_set_desc))
                        (bindingPin).tvForgotPin.setVisibility(View.GONE)
                        // Forced to true whatever the extra said.
                        finishAllActivities = true
                    } else {
                        if (calledFrom.equals("callback", true)) {
                            screenMode = 4
                            val bindingCallback = (bindingPin).toolbar
                            bindingCallback.setTitle(resources.getString(id.co.alrozo.auth.R.string.pin_verification_title))
                            (bindingPin).tvMessagePin.setVisibility(View.GONE)
                            (bindingPin).tvForgotPin.setVisibility(View.GONE)
                        } else if (calledFrom.equals("callback_biometric", true)) {
                            // startBiometricAuth runs before screenMode becomes 7, and the
                            // onMessage callback reads the mode only when it fires.
                            updateFingerprintButton()
                            if (!SessionState.isSessionActive) {
                                startBiometricAuth(biometricFlowType)
                            }
                            screenMode = 7
                            val bindingCallbackBio = (bindingPin).toolbar
                            bindingCallbackBio.setTitle(resources.getString(id.co.alrozo.auth.R.string.pin_verification_title))
                            (bindingPin).tvMessagePin.setVisibility(View.GONE)
                            (bindingPin).tvForgotPin.setVisibility(View.GONE)
                        } else if (isPinEnabled) {
                            updateFingerprintButton()
                            if (!SessionState.isSessionActive) {
                                startBiometricAuth("AUTH_LOGIN")
                            }
                            // Reset to false after it is read here, so a later opening of this
                            // path starts biometric login unless something sets it again.
                            SessionState.isSessionActive = false
                            if (calledFrom.equals("refresh_token", true)) {
                                screenMode = 3
                                (bindingPin).toolbar.setTitle(getString(id.co.alrozo.auth.R.string.pin_verification_title))
                                finishAllActivities = true
                            } else {
                                screenMode = 0
                                val bindingVerify = (bindingPin).toolbar
                                bindingVerify.setTitle(getString(id.co.alrozo.auth.R.string.pin_verification_title))
                                (bindingPin).tvMessagePin.setVisibility(View.GONE)
                            }
                        }
                    }
                }
            }
        }
        (bindingPin).pinLockView.setPinLockListener(PinInputListener(this, bindingPin))
        bindingPin.tvForgotPin.setSafeClickListener(ForgotPinClickHandler(this))
        bindingPin.toolbar.setNavBackListener(FinishOnClickListener(this, 2))
        // Each observer uses this activity as lifecycle owner, so updates reach it only while it
        // is started, and it is removed on destroy.
        viewModel.isLoadingAlias.observe(this, Observer(BiometricCancelHandler(this)))
        viewModel.loginResult.observe(this, Observer(PinResultHandler(this)))
        viewModel.logoutResult.observe(this, Observer(PinChangeSuccessHandler(this)))
        viewModel.registerResult.observe(this, Observer(RefreshTokenResultHandler(this)))

        // Without a context, accountAvailable keeps its current value.
        context?.let { ctx ->
            viewModel.accountAvailable.value = SignInRepository.hasAccountData(ctx)
        }
        // Tied to this activity's lifecycle, so the callback is removed when the activity is
        // destroyed.
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Forgot-PIN mode 5 leaves the app flag unchanged when it closes.
        if (screenMode != 5) {
            AppHelper.setAppFlag(this, true)
        }
    }
    /**
     * Runs after onStart, and only when there is saved state, so it sets again the same values
     * onCreate read from the bundle.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        biometricSavedPin = savedInstanceState.getString("biometric_saved_pin") ?: ""
        biometricSavedChallenge = savedInstanceState.getString("biometric_saved_challenge") ?: ""
        biometricSavedPublicKey = savedInstanceState.getString("biometric_saved_publickey") ?: ""
        biometricSavedSignData = savedInstanceState.getString("biometric_saved_signdata") ?: ""
        biometricSavedVerdictToken = savedInstanceState.getString("biometric_saved_verdictJWTToken") ?: ""
    }

    /**
     * The keys must match the ones read in onCreate and onRestoreInstanceState, or the values come
     * back empty.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        biometricSavedPin.let { outState.putString("biometric_saved_pin", it) }
        biometricSavedChallenge.let { outState.putString("biometric_saved_challenge", it) }
        biometricSavedPublicKey.let { outState.putString("biometric_saved_publickey", it) }
        biometricSavedSignData.let { outState.putString("biometric_saved_signdata", it) }
        biometricSavedVerdictToken.let {   outState.putString("biometric_saved_verdictJWTToken", it) }
    }

    companion object {
        /** Read by the screen's Java listeners; it holds no state. */
        const val REQUEST_NONE = 0
    }
}
