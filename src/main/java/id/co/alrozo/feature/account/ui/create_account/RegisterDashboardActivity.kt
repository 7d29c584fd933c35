/*
 * Runs the screen where account registration starts: it shows a terms-and-conditions sentence
 * whose label part is tappable and tinted, shows or hides the social sign-in group by a
 * verification flag, and hands back, login, create-account and Google clicks to handler objects
 * built with this activity. A ViewModel built from an auth use case and an account repository
 * publishes three LiveData streams, which onCreate connects to observer objects. Public members
 * are exposed for use from outside the class: an error dialog, mapping of login error messages to
 * user text, analytics events (directly or through the companion forwarder), referralCode,
 * prefsHelper and two result launchers.
 */
package id.co.alrozo.feature.account.ui.create_account

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.viewModels
import app.account.register.DashboardClickHandler
import app.account.register.RegisterDashboardSignupObserver
import app.account.register.RegisterDashboardStateHandler
import app.account.register.RegisterDashboardStateObserver
import app.account.register.RegisterViewModelFactory
import app.account.register.RegisterAccountViewModel
import app.account.register.ResultCallbackDispatcher
import app.account.register.TermsAndConditionsClickableSpan
import app.dialog.ActionDialog
import app.feature.GeneralUseCase
import app.main2.BaseActivity2
import app.tnc.TncDialogFragment
import util.resolveThemeColor
import util.setSafeClickListener
import app.verification.VerificationState
import app.auth2.AuthUseCaseImpl
import app.listeners.ValueListener
import account.ui.ActionClickListener
import account.ui.AccountResultListener
import account.ui.ClickHandler
import account.ui.ViewClickHandler
import analytics.params.LoginStartParams
import analytics.params.MixedEventParam
import analytics.params.SignupFailParam
import analytics.params.SignupSubmitParams
import analytics.params.SingleValueParam
import analytics.params.RequestValues
import app.analytics2.AnalyticsTracker
import dialogmodel.ButtonType
import dialogmodel.DialogType
import dialogmodel.TextType
import database2.PrefsHelper
import toast.ToastHelper
import ui.binding.GroupedToolbarBinding
import id.co.alrozo.R as R_Res
import id.co.alrozo.account.R
import id.co.alrozo.feature.account.domain.repository.AccountRepositoryImpl
import authsource.AuthDataSource
import z.g_2
import z.f_2

class RegisterDashboardActivity : BaseActivity2<GroupedToolbarBinding>() {
    /**
     * Supplies the grouped-toolbar layout binding; onCreate reaches tvTermAndCondition,
     * groupSocial, toolbar and the buttons through binding only after super.onCreate has run.
     */
    override fun inflateBinding(): GroupedToolbarBinding {
        return GroupedToolbarBinding.inflate(layoutInflater)
    }

    var isProcessing = false
    /**
     * Created lazily on first access through the factory; the factory lambda runs only when the
     * activity's ViewModel store has no instance yet, so a recreated activity gets the existing
     * ViewModel with its LiveData state.
     */
    val viewModel: RegisterAccountViewModel by viewModels {
        RegisterViewModelFactory(
            AuthUseCaseImpl(
                AuthDataSource(this),
                this
            ),
            AccountRepositoryImpl(this)
        )
    }

    var pendingText: String? = null

    /** The provider the current sign-in started with ("google" from the Google button). */
    var signInProvider: String? = null

    /**
     * Shows a centred dialog with a fixed attention header, the message as body text and one
     * acknowledge button; a null message gives an empty body rather than failing.
     */
    fun showErrorDialog(message: String?) {
        val alias8 = DialogType(
            headerItem = 5,
            headerTitle = getString(R_Res.string.general_attention),
            description = TextType(
                message ?: "",
                R_Res.attr.design_system_dark_graylish_blue,
                17
            ),
            buttonList = listOf(
                ButtonType(
                    buttonStyle = R_Res.style.ButtonPrimaryMatchWidth_Small,
                    buttonText = getString(R_Res.string.general_i_understood),
                    listener = object : ValueListener {
                        // Nothing to do when the button is pressed
                        override fun onValue(value: Any?) { }
                    }
                )
            ),
            imageRes = 0
        )
        // Both dismiss and action callbacks are cleared, and the only button's listener does
        // nothing, so the dialog just closes.
        ActionDialog().apply {
            dialogType = alias8
            gravity = Gravity.CENTER
            onDismissListener = null
            onActionClick = null
        }.show(supportFragmentManager, "")
    }

    /**
     * Registered as a property initializer, that is, while the activity is being constructed; the
     * Activity Result API needs registration before the activity reaches STARTED, so moving this
     * into a click handler would throw at run time.
     */
    val intentSenderLauncher: ActivityResultLauncher<IntentSenderRequest> =
        this.registerForActivityResult(g_2(),
            ResultCallbackDispatcher(this, 0)
        )

    /**
     * Same registration-time rule as the launcher above; its results go to the
     * AccountResultListener built with this activity.
     */
    val intentLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(f_2(),
            AccountResultListener(this, 2)
        )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The label must appear verbatim inside the formatted description, because its position
        // there decides which characters become clickable.
        val label = getString(R.string.dashboard_register_tnc_label)

        val prefix = resources.getString(R.string.dashboard_register_tnc_prefix)
        val suffix = resources.getString(R.string.dashboard_register_tnc_suffix)

        val fullText = resources.getString(
            R.string.dashboard_register_tnc_desc,
            prefix,
            suffix
        )

        // A label missing from fullText gives -1, and both spans are then skipped, leaving plain
        // untinted text with nothing to tap. Example: index 30 and label length 18 put both spans
        // on characters 30 through 47 (end 48 is exclusive).
        val index = fullText.indexOf(label)

        val spannable = SpannableStringBuilder(fullText)

        if (index != -1) {
            spannable.setSpan(
                TermsAndConditionsClickableSpan(this),
                index, index + label.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        // Tints exactly the same range as the clickable span so the tappable words are the
        // coloured ones.
        if (index != -1) {
            spannable.setSpan(
                context?.let {
                    ForegroundColorSpan(
                        resolveThemeColor(R_Res.attr.design_system_strong_blue, it)
                    )
                },
                index,
                index + label.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        with(binding) {
            tvTermAndCondition.text = spannable
            // Without LinkMovementMethod the TextView does not route touches to ClickableSpan, so
            // tapping the label would do nothing.
            tvTermAndCondition.movementMethod = LinkMovementMethod.getInstance()
            // Keeps the pressed span from being painted with the default selection highlight.
            tvTermAndCondition.highlightColor = Color.TRANSPARENT
        }

        val accessByFunction = GeneralUseCase.accessByFunction

        // Only an explicit true shows the group; false or a LiveData with no value yet (null)
        // hides it. The value is read once here, so later changes do not update the visibility.
        binding.groupSocial.visibility =
            if (VerificationState.kycEnabledAlias.value == true) View.VISIBLE else View.GONE


        // Each observer is tied to this activity's lifecycle, so updates arrive only while it is
        // at least started and observation ends when it is destroyed.
        viewModel.authStateLiveData.observe(this, RegisterDashboardStateHandler(this))
        viewModel.authEventLiveData.observe(this, RegisterDashboardStateObserver(this))
        viewModel.resultLiveDataRef.observe(this, RegisterDashboardSignupObserver(this))

        binding.toolbar.setNavBackListener(ActionClickListener(this, 2))
        binding.tvLogin.setOnClickListener(ClickHandler(this, 1))
        binding.btnCreateAccount.setSafeClickListener(DashboardClickHandler(this))
        binding.btnGoogleSignIn.setOnClickListener(ViewClickHandler(this, 1))

    }



    /**
     * Checks run in order: the two case-insensitive substring tests first, then exact,
     * case-sensitive error codes. For example "A network error (timeout) has occurred" gives the
     * toast, while "error_user_not_found" in lower case misses the code table and is shown raw.
     */
    fun handleLoginError(message: String?) {
        when {
            message?.contains(
                "Access to this account has been temporarily disabled due to many failed login attempts",
                ignoreCase = true
            ) == true -> {
                showErrorDialog(resources.getString(R.string.login_failed_attempt))
            }

            message?.contains("A network error", ignoreCase = true) == true -> {
                // The toast is shown only when context is non-null; otherwise a network error
                // produces no feedback here.
                context?.let {
                    ToastHelper.showToast(it,
                        resources.getString(R_Res.string.no_connection),
                        102
                    )
                }
            }

            else -> {
                // Four different codes deliberately share the wrong-email-or-password text; only
                // ERROR_USER_DISABLED gets its own message. Any other message, including null,
                // reaches showErrorDialog unchanged.
                when (message) {
                    "ERROR_INVALID_CREDENTIAL" -> {
                        showErrorDialog(resources.getString(R.string.login_wrong_email_or_password))
                    }
                    "ERROR_USER_NOT_FOUND" -> {
                        showErrorDialog(resources.getString(R.string.login_wrong_email_or_password))
                    }
                    "ERROR_USER_DISABLED" -> {
                        showErrorDialog(resources.getString(R.string.login_failed_disable_account))
                    }
                    "ERROR_WRONG_PASSWORD" -> {
                        showErrorDialog(resources.getString(R.string.login_wrong_email_or_password))
                    }
                    "ERROR_INVALID_EMAIL" -> {
                        showErrorDialog(resources.getString(R.string.login_wrong_email_or_password))
                    }
                    else -> {
                        showErrorDialog(message)
                    }
                }
            }
        }
    }

    /**
     * Sends one analytics event chosen by eventName; an unknown name sends nothing, and parameters
     * an event does not use are ignored, so only ma_login_start_success reads the eight profile
     * values.
     */
    fun trackAnalyticsEvent(
        eventName: String,
        reason: String = "",
        bankName: String = "",
        idType: String = "",
        idExpiryDate: String = "",
        idNationality: String = "",
        occName: String = "",
        occType: String = "",
        incRange: String = "",
        incSource: String = ""
    ) {
        // With a null context no event is sent at all.
        context?.let { ctx ->
            when (eventName) {

                "ma_signup_init" -> {
                    // referralCode is read when the event is sent, so it must be set beforehand or
                    // the event carries an empty string.
                    AnalyticsTracker.Builder<SingleValueParam>(ctx, "", null, null).apply {
                        event = "ma_signup_init"
                        values = RequestValues(SingleValueParam(referralCode, 5), null)
                    }.send()
                }

                "ma_signup_submit" -> {
                    // ma_signup_submit and ma_signup_clickTnC use the same parameter type and
                    // differ only in the integer passed (3 versus 2).
                    AnalyticsTracker.Builder<SignupSubmitParams>(ctx, "", null, null).apply {
                        event = "ma_signup_submit"
                        values = RequestValues(SignupSubmitParams(3), null)
                    }.send()

                }

                "ma_signup_preregister_fail" -> {
                    AnalyticsTracker.Builder<SignupFailParam>(ctx, "", null, null).apply {
                        event = "ma_signup_preregister_fail"
                        values = RequestValues(SignupFailParam(1, reason, referralCode), null)
                    }.send()
                }

                "ma_login_start_success" -> {
                    context?.let { ctx ->
                        AnalyticsTracker.Builder<LoginStartParams>(ctx, "", null, null).apply {
                            event = "ma_login_start_success"
                            values = RequestValues(
                                LoginStartParams(
                                    bankName,
                                    idType,
                                    idExpiryDate,
                                    idNationality,
                                    occName,
                                    occType,
                                    incRange,
                                    incSource,
                                    referralCode
                                ),
                                null
                            )
                        }.send()
                    }
                }

                "ma_login_start_fail" -> {
                    context?.let { ctx ->
                        AnalyticsTracker.Builder<MixedEventParam>(ctx, "", null, null).apply {
                            event = "ma_login_start_fail"
                            values = RequestValues(MixedEventParam(reason, referralCode, 3), null)
                        }.send()
                    }
                }

                "ma_signup_clickTnC" -> {
                    AnalyticsTracker.Builder<SignupSubmitParams>(ctx, "", null, null).apply {
                        event = "ma_signup_clickTnC"
                        values = RequestValues(SignupSubmitParams(2), null)
                    }.send()
                }

            }
        }


    }



    /**
     * Built once per activity instance on first read, then reused on every later read.
     */
    val tracker by lazy {
        TncDialogFragment(this)
    }



    /**
     * Because prefsHelper reads this var on each access, assigning a new PrefsHelper here changes
     * what prefsHelper returns from then on.
     */
    var helper = PrefsHelper()

    /** [helper] under the name the login handler (app.account.register.LoginSuccessHandler) uses. */
    val prefsHelper: PrefsHelper get() = helper

    /**
     * Starts empty; every event that includes a referral code sends whatever value is held here at
     * send time.
     */
    var referralCode: String = ""

    /**
     * Because the forwarder always passes an empty reason, ma_signup_preregister_fail and
     * ma_login_start_fail sent through it carry no reason. Its values map by position: plnUser to
     * bankName, v to idType, kyc to idExpiryDate, up to qris to incSource.
     */
    companion object {
        const val ZERO = 0

        /**
         * [trackAnalyticsEvent] of [activity] under the names the register handlers send: no
         * reason, and the eight login-start values in order (all empty for the sign-up events).
         */
        fun trackAnalyticsEvent(
            activity: RegisterDashboardActivity, eventName: String, plnUser: String = "", v: String = "",
            kyc: String = "", device: String = "", emoney: String = "", bnpl: String = "",
            paylater: String = "", qris: String = ""
        ) = activity.trackAnalyticsEvent(eventName, "", plnUser, v, kyc, device, emoney, bnpl, paylater, qris)
    }


}
