/*
 * Runs the email-and-password sign-in screen. inflateBinding checks the layout's views and builds
 * an EmailLoginBinding, and onCreate hands those views to listener objects, each of which is given
 * this activity. Field edits feed LoginViewModel, and its LiveData results (login, identity
 * providers, identity, pre-registration and submit enablement) come back through
 * ObserverWrapper-adapted handlers. Sign-in errors end in handleLoginError, which picks a dialog
 * or a toast, and analytics go through trackLoginEvent, which attaches pendingEmail to most
 * events. Public state such as pendingEmail, isLoggingIn and the two result launchers lives on the
 * activity itself.
 */
package id.co.alrozo.feature.auth.ui.login

import app.analytics2.AnalyticsTracker
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager.LayoutParams.FLAG_SECURE
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding
import app.main2.BaseActivity2
import app.auth.biometric.FinishOnClickListener
import app.ui.binding.EmailLoginBinding
import app.auth.data.AuthDataSource
import app.dialog.ActionDialog
import dialogmodel.ButtonType
import dialogmodel.DialogType
import dialogmodel.TextType
import edittext.ActionModeCallbackStub
import id.co.alrozo.auth.R
import id.co.alrozo.core.core_common.shared_component.edittext.EmailAutoCompleteEditText
import id.co.alrozo.core.core_common.shared_component.edittexts.EditTextPasswordWithLabel
import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign
import kotlin.jvm.internal.FunctionAdapter
import app.listeners.ValueListener
import app.auth3.ActivityResultHandler
import app.auth3.ButtonEnabledObserver
import app.auth3.LoginClickListener
import app.auth3.LoginDataHandler
import app.auth3.LoginInputWatcher
import app.auth3.LoginPasswordListener
import app.auth3.LoginResponseHandler
import app.auth3.LoginResultHandler
import app.auth3.LoginStateObserver
import app.auth3.LoginViewModel
import app.auth3.LoginViewModelFactory
import app.auth3.OpenForgotPasswordListener
import app.auth3.OpenRegisterListener
import app.auth3.SmartLockClickListener
import analytics.params.LoginStartParams
import analytics.params.MixedEventParam
import analytics.params.RequestValues
import analytics.params.SignupFailParam
import analytics.params.SignupSubmitParams
import analytics.params.SingleValueParam
import app.pin.AuthClickListener
import app.pin.OnboardingNavigator
import database2.PrefsHelper
import repository.AuthRepository
import app.prefs.AppSettings
import toast.ToastHelper
import app.auth2.AuthUseCaseImpl
import util.findChildViewById
import util.setSafeClickListener
import app.verification.VerificationState
import id.co.alrozo.R as R_Res

class LoginActivity : BaseActivity2<ViewBinding>() {

    /**
     * Created lazily on first access. The factory is used only when the activity's ViewModelStore
     * has no LoginViewModel yet, so the same model, with its LiveData values, outlives activity
     * recreation.
     */
    val viewModel: LoginViewModel by viewModels {
        LoginViewModelFactory(
            AuthUseCaseImpl(AuthDataSource(this), this),
            AuthRepository(this)
        )
    }
    /**
     * Read in onCreate for the remembered email and exposed to the login results as
     * basePrefsHelper.
     */
    var prefsHelper: PrefsHelper = PrefsHelper()

    /**
     * Also read and written under the name isLoggingIn, which delegates to this property, so both
     * names always hold the same value.
     */
    var isEmailFilled: Boolean = false
    var errorMessage: String? = null

    /**
     * Attached to the analytics events "ma_login_start_success", "ma_signup_init",
     * "ma_signup_preregister_fail" and "ma_login_start_fail". "ma_signup_submit" is the only
     * tracked event that does not carry it.
     */
    var pendingEmail: String = ""

    /** The email of the account being signed in, as the login results keep it. */
    var loginEmail: String = ""

    /** How the user signs in: "form", or "google" once the Google button is used. */
    var loginMethod: String = "form"

    /**
     * Set while a Google sign-in runs, so a second tap starts no other one; [isEmailFilled] under
     * the name the tap and the sign-in's result use (a failed start clears it as isEmailFilled).
     */
    var isLoggingIn by this::isEmailFilled

    /** [prefsHelper] under the name the login results use. */
    val basePrefsHelper: PrefsHelper get() = prefsHelper

    /** [Companion.handleLoginError] for this screen. */
    fun handleLoginError(errorMessage: String?) {
        // Resolves to the static companion overload because it passes the activity as an extra
        // first argument, so it does not recurse into this method.
        handleLoginError(this, errorMessage)
    }

    /**
     * [Companion.trackLoginEvent] for this screen, with its values named: the failure message of
     * "ma_login_start_fail" and the account flags of "ma_login_start_success".
     */
    fun trackLoginEvent(
        event: String,
        loginFailedMessage: String = "",
        pinEnabled: String = "",
        gAuth: String = "",
        need2fa: String = "",
        verifyAccount: String = "",
        verifyPhone: String = "",
        isDeleting: String = "",
        isBiometricEnable: String = "",
        isPhoneVerificationComplete: String = ""
    ) {
        // Arguments are positional: loginFailedMessage becomes value1 and
        // isPhoneVerificationComplete becomes value10. In the companion, value1 is read only for
        // "ma_login_start_fail", value2 to value9 only for "ma_login_start_success", and value10
        // only for "ma_signup_preregister_fail".
        trackLoginEvent(
            this, event, loginFailedMessage, pinEnabled, gAuth, need2fa, verifyAccount, verifyPhone,
            isDeleting, isBiometricEnable, isPhoneVerificationComplete
        )
    }
    /**
     * Registered in a field initializer, that is, while the activity is constructed.
     * registerForActivityResult throws an IllegalStateException once the activity has reached
     * STARTED, so moving this into a later callback would break.
     */
    val googleSignInLauncher: ActivityResultLauncher<IntentSenderRequest> = registerForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult(),
        OnboardingNavigator(this, 1)
    )

    /**
     * Same registration timing as googleSignInLauncher. Results of activities launched through it
     * go to ActivityResultHandler.
     */
    val intentLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ActivityResultHandler(this, 0)
    )

    /**
     * Enabled from creation, so a back press always finishes this activity and never falls through
     * to the dispatcher's default handling.
     */
    val backPressedCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            finish()
        }
    }

    companion object {
        /** Read by the screen's Java listeners; it holds no state. */
        const val DEFAULT_REQUEST = 0
        const val DEFAULT_VALUE = 0
        const val INITIAL_CODE = 0

        /**
         * The order of checks matters. The two substring tests run before the exact error codes,
         * so a message containing either phrase never reaches the code table. A null message skips
         * both substring tests and reaches the final else, which opens a dialog with empty text.
         */
        @JvmStatic
        fun handleLoginError(activity: LoginActivity, errorMessage: String?) {
            when {
                errorMessage?.contains(
                    "Access to this account has been temporarily disabled due to many failed login attempts",
                    ignoreCase = true
                ) == true -> activity.showErrorDialog(
                    activity.resources.getString(
                        R.string.login_failed_attempt
                    )
                )
                // Example: a message starting "A network error" (any case) shows the no_connection
                // toast instead of a dialog. If activity.context is null, nothing is shown at all.
                errorMessage?.contains("A network error", ignoreCase = true) == true -> {
                    activity.context?.let { context ->
                        val resString = activity.resources.getString(R_Res.string.no_connection)
                        ToastHelper.showToast(context, resString, 102)
                    }
                }
                else -> {
                    // Four codes share the wrong-email-or-password text, so the user cannot tell
                    // which one occurred. Only ERROR_USER_DISABLED gets its own text. Any other
                    // string, such as "ERROR_TOO_MANY_REQUESTS", is shown word for word.
                    when (errorMessage) {
                        "ERROR_INVALID_CREDENTIAL" -> activity.showErrorDialog(activity.resources.getString(R.string.login_wrong_email_or_password))
                        "ERROR_USER_NOT_FOUND" -> activity.showErrorDialog(activity.resources.getString(R.string.login_wrong_email_or_password))
                        "ERROR_USER_DISABLED" -> activity.showErrorDialog(activity.resources.getString(R.string.login_failed_disable_account))
                        "ERROR_WRONG_PASSWORD" -> activity.showErrorDialog(activity.resources.getString(R.string.login_wrong_email_or_password))
                        "ERROR_INVALID_EMAIL" -> activity.showErrorDialog(activity.resources.getString(R.string.login_wrong_email_or_password))
                        else -> {
                            activity.showErrorDialog(errorMessage)
                        }
                    }
                }
            }
        }

        /**
         * Each known event builds an AnalyticsTracker.Builder whose eventName equals the event
         * string, wraps its params in RequestValues with a null second argument, and sends it. An
         * event string not listed here, or a null activity.context, sends nothing and raises no
         * error.
         */
        @JvmStatic
        fun trackLoginEvent(
            activity: LoginActivity,
            event: String,
            value1: String = "",
            value2: String = "",
            value3: String = "",
            value4: String = "",
            value5: String = "",
            value6: String = "",
            value7: String = "",
            value8: String = "",
            value9: String = "",
            value10: String = ""
        ) {
            activity.context?.let {
                when (event) {
                    "ma_login_start_success" -> {
                        // LoginStartParams takes value2 to value9 in order, then pendingEmail.
                        // value1 and value10 are ignored for this event.
                        val builder = AnalyticsTracker.Builder<LoginStartParams>(it, "", null, null)
                        builder.eventName = "ma_login_start_success"
                        builder.params = RequestValues(
                            LoginStartParams(
                                value2,
                                value3,
                                value4,
                                value5,
                                value6,
                                value7,
                                value8,
                                value9,
                                activity.pendingEmail
                            ),
                            null
                        )
                        builder.send()
                    }
                    "ma_signup_init" -> {
                        val builder = AnalyticsTracker.Builder<SingleValueParam>(it, "", null, null)
                        builder.eventName = "ma_signup_init"
                        // Carries only the pending email and a fixed number, so no caller-supplied
                        // value reaches this event.
                        builder.params = RequestValues(SingleValueParam(activity.pendingEmail, 5), null)
                        builder.send()
                    }
                    "ma_signup_submit" -> {
                        val builder = AnalyticsTracker.Builder<SignupSubmitParams>(it, "", null, null)
                        builder.eventName = "ma_signup_submit"
                        // Sends only a fixed number. Neither pendingEmail nor any caller value is
                        // included.
                        builder.params = RequestValues(
                            SignupSubmitParams(
                                3
                            ),
                            null
                        )
                        builder.send()
                    }
                    "ma_signup_preregister_fail" -> {
                        val builder = AnalyticsTracker.Builder<SignupFailParam>(it, "", null, null)
                        builder.eventName = "ma_signup_preregister_fail"
                        // The failure detail comes from value10, the last positional argument, not
                        // from value1 as in "ma_login_start_fail".
                        builder.params = RequestValues(
                            SignupFailParam(
                                1,
                                value10,
                                activity.pendingEmail
                            ),
                            null
                        )
                        builder.send()
                    }
                    "ma_login_start_fail" -> {
                        val builder = AnalyticsTracker.Builder<MixedEventParam>(it, "", null, null)
                        builder.eventName = "ma_login_start_fail"
                        // The failure text comes from value1, followed by the pending email and a
                        // fixed number.
                        builder.params = RequestValues(
                            MixedEventParam(
                                value1,
                                activity.pendingEmail,
                                3
                            ),
                            null
                        )
                        builder.send()
                    }
                }
            }
        }
    }

    /**
     * Inflates without a parent and then checks every required view ID in a fixed order. missingId
     * is updated just before each lookup, so when a lookup returns null the exception names that
     * first absent view. ivGoogle, tvInfo, tvLoginTitle, tvOr, vLineLeft and vLineRight are only
     * checked for presence and are not passed to the binding.
     */
    override fun inflateBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_login, null, false)
        var missingId = R.id.btForgotPassword
        val btForgotPassword = findChildViewById<AppCompatTextView>(R.id.btForgotPassword, view)
        if (btForgotPassword != null) {
            missingId = R.id.btInternalTesting
            val btInternalTesting = findChildViewById<Button>(R.id.btInternalTesting, view)
            if (btInternalTesting != null) {
                missingId = R.id.btLogin
                val btLogin = findChildViewById<Button>(R.id.btLogin, view)
                if (btLogin != null) {
                    missingId = R.id.btnGoogleSignIn
                    val btnGoogleSignIn = findChildViewById<Button>(R.id.btnGoogleSignIn, view)
                    if (btnGoogleSignIn != null) {
                        missingId = R.id.etEmail
                        val etEmail = findChildViewById<EmailAutoCompleteEditText>(R.id.etEmail, view)
                        if (etEmail != null) {
                            missingId = R.id.etPassword
                            val etPassword = findChildViewById<EditTextPasswordWithLabel>(R.id.etPassword, view)
                            if (etPassword != null) {
                                missingId = R.id.groupSocial
                                val groupSocial = findChildViewById<Group>(R.id.groupSocial, view)
                                if (groupSocial != null) {
                                    missingId = R.id.ivGoogle
                                    if (findChildViewById<ImageView>(R.id.ivGoogle, view) != null) {
                                        missingId = R.id.toolbar
                                        val toolbar = findChildViewById<CustomToolbarTextAlign>(R.id.toolbar, view)
                                        if (toolbar != null) {
                                            missingId = R.id.tvInfo
                                            if (findChildViewById<AppCompatTextView>(R.id.tvInfo, view) != null) {
                                                missingId = R.id.tvLoginTitle
                                                if (findChildViewById<TextView>(R.id.tvLoginTitle, view) != null) {
                                                    missingId = R.id.tvOr
                                                    if (findChildViewById<TextView>(R.id.tvOr, view) != null) {
                                                        missingId = R.id.tvRegister
                                                        val tvRegister = findChildViewById<TextView>(R.id.tvRegister, view)
                                                        if (tvRegister != null) {
                                                            missingId = R.id.vLineLeft
                                                            if (findChildViewById<ImageView>(R.id.vLineLeft, view) != null) {
                                                                missingId = R.id.vLineRight
                                                                if (findChildViewById<ImageView>(R.id.vLineRight, view) != null) {
                                                                    // The cast requires the layout's root to be a
                                                                    // ConstraintLayout. Any other root type throws
                                                                    // ClassCastException here rather than the
                                                                    // NullPointerException below.
                                                                    return EmailLoginBinding(
                                                                        view as ConstraintLayout,
                                                                        btForgotPassword,
                                                                        btInternalTesting,
                                                                        btLogin,
                                                                        btnGoogleSignIn,
                                                                        etEmail,
                                                                        etPassword,
                                                                        groupSocial,
                                                                        toolbar,
                                                                        tvRegister
                                                                    )
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one lookup above returned null. Example: if tvRegister is absent,
        // every earlier lookup succeeded, missingId equals R.id.tvRegister, and the message ends
        // with that ID's full resource name.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The !! and the cast throw unless binding holds an EmailLoginBinding, the type
        // inflateBinding returns. Inside this block, names such as etEmail and root refer to that
        // binding's views.
        with(binding!! as EmailLoginBinding)
        {
            setContentView(root)

            // The remembered email is trimmed, and a blank or missing value skips the prefill.
            // LoginInputWatcher is attached only further down, so setText here does not go through
            // it. That is why the view model is updated and validated directly.
            val storedEmail = prefsHelper.getPref(context, "additional_data", "Shared_pref_email_pengenal")
                .trim().toString()
            if (!storedEmail.equals("", true))
            {
                etEmail.setText(storedEmail)
                viewModel.updateFields(storedEmail)
                viewModel.validateInputs()
            }

            // Stays hidden when context is null or the device is not whitelisted.
            btInternalTesting.isVisible = context?.let { AppSettings.isWhitelisted(it) } ?: false

            // Block copy/paste and long-press actions on the password field
            val passwordBinding = etPassword.binding
            val actionModeCallback = ActionModeCallbackStub()
            val passwordEditText = passwordBinding.etPassWithLabel
            passwordEditText.customSelectionActionModeCallback = actionModeCallback
            // customInsertionActionModeCallback exists only from API 23, so older devices get only
            // the selection callback together with the disabled long press.
            if (Build.VERSION.SDK_INT >= 23) {
                passwordEditText.customInsertionActionModeCallback = actionModeCallback
            }
            passwordEditText.isLongClickable = false

            etEmail.getEditText().addTextChangedListener(LoginInputWatcher(this@LoginActivity))
            etPassword.setTextListener(LoginPasswordListener(this@LoginActivity))
            toolbar.setNavBackListener(FinishOnClickListener(this@LoginActivity, 1))
            tvRegister.setSafeClickListener(OpenRegisterListener(this@LoginActivity))
            btForgotPassword.setSafeClickListener(OpenForgotPasswordListener(this@LoginActivity))
            btLogin.setSafeClickListener(LoginClickListener(this@LoginActivity))
            btInternalTesting.setSafeClickListener(SmartLockClickListener(this@LoginActivity))
            // Unlike the buttons above, this one uses plain setOnClickListener rather than
            // setSafeClickListener. Repeat taps are therefore guarded only by whatever
            // AuthClickListener does, such as the isLoggingIn flag.
            btnGoogleSignIn.setOnClickListener(AuthClickListener(this@LoginActivity, 1))

            // Tied to this activity's lifecycle, so the dispatcher drops the callback when the
            // activity is destroyed.
            onBackPressedDispatcher.addCallback(this@LoginActivity, backPressedCallback)
            // Every observer is bound to this activity as lifecycle owner, so handlers run only
            // while it is at least started. On re-observing, each receives the LiveData's latest
            // value, if one is set.
            viewModel.loginResult.observe(this@LoginActivity, ObserverWrapper(LoginResultHandler(this@LoginActivity)))
            viewModel.identityProviders.observe(this@LoginActivity, ObserverWrapper(LoginDataHandler(this@LoginActivity)))
            viewModel.identityResult.observe(this@LoginActivity, ObserverWrapper(LoginResponseHandler(this@LoginActivity)))
            viewModel.preRegisterResult.observe(this@LoginActivity, ObserverWrapper(LoginStateObserver(this@LoginActivity)))
            viewModel.canSubmit.observe(this@LoginActivity, ObserverWrapper(ButtonEnabledObserver(this@LoginActivity)))
            // The social sign-in group shows only when the value is exactly true. A null value
            // hides it just as false does.
            groupSocial.isVisible = VerificationState.alias.getValue() == true
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume. Adding a flag that is already set changes nothing, and while it is
        // set the system blocks screenshots and screen recording of this window.
        window.addFlags(FLAG_SECURE)
    }

    override fun onStart() {
        super.onStart()
        // Recomputes whether the form can be submitted each time the screen becomes visible again,
        // for example after returning from another screen.
        viewModel.validateInputs()
    }

    /**
     * Adapts a Kotlin function to a LiveData Observer. equals and hashCode follow the wrapped
     * function, so two wrappers around the same function count as the same observer wherever
     * observers are compared by equality.
     */
    class ObserverWrapper<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {

        override fun onChanged(value: T) {
            function.invoke(value)
        }

        override fun equals(other: Any?): Boolean {
            // Equal only to objects that are both an Observer and a FunctionAdapter with an equal
            // delegate function. A plain Observer is never equal to a wrapper.
            return if (other is Observer<*> && other is FunctionAdapter) function == other.getFunctionDelegate() else false
        }

        override fun hashCode(): Int {
            return function.hashCode()
        }

        override fun getFunctionDelegate(): Function<*> {
            return function
        }
    }

    fun showErrorDialog(stringResId: String?) {
        val toolbarItem = 1
        val headerItem = 1
        val toolbarTitle = ""
        val headerTitle = ""
        val description = TextType()
        val buttonList = ArrayList<Any>()
        val editTextList = ArrayList<Any>()

        val attentionTitle = getString(R_Res.string.general_attention)
        val messageText = TextType(
            text = stringResId ?: "",
            colorAttrId = R_Res.attr.design_system_dark_graylish_blue,
            textSizeSp = 17
        )
        val understoodText = getString(R_Res.string.general_i_understood)
        val dismissCallback = DismissCallback()

        val buttonListModel = listOf(
            ButtonType(
                buttonStyleResId = R_Res.style.ButtonPrimaryMatchWidth_Small,
                buttonText = understoodText,
                buttonOnClickListener = dismissCallback,
            )
        )

        // headerItem is set here to a fixed value. The local headerItem and the other locals
        // declared above are not passed to the model.
        val dialogModel = DialogType(
            headerItem = 5,
            headerTitle = attentionTitle,
            description = messageText,
            buttonList = buttonListModel,
            marginHorizontal = 0,
        )

        val dialog = ActionDialog().apply {
            dialogType = dialogModel
            gravity = Gravity.CENTER
            onDismissListener = null
            onActionClick = null
        }

        // Shown with an empty tag, so the fragment manager cannot later find this dialog by tag.
        // Each call adds another dialog, and none is replaced.
        dialog.show(supportFragmentManager, "")

    }

    /**
     * Its onValue is empty, so the dialog button's click runs no code from this activity.
     */
    class DismissCallback : ValueListener {
        override fun onValue(value: Any?) {
        }
    }
}
