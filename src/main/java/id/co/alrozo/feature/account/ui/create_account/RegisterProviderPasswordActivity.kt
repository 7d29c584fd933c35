/*
 * Shows a password-creation step of sign-up for an email and phone that arrive as a JSON extra,
 * and hands the form's events to listener objects that read and write this activity's public
 * fields. onCreate parses the extra, builds an info message with the email highlighted, and
 * attaches the toolbar, password field and submit button listeners. The password field reports its
 * validity through onValidationChanged, which listeners then read as isFormValid. Sign-up results
 * from the view model's LiveData go to a RegisterProviderSignupObserver, and analytics go out
 * through trackSignupEvent.
 */
package id.co.alrozo.feature.account.ui.create_account

import analytics.params.RequestValues
import analytics.params.SignupFailParam
import analytics.params.SignupSubmitParams
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.TextAppearanceSpan
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import app.main2.BaseActivity2 as BaseActivity
import com.google.gson.Gson
import ui.binding.PasswordFormBinding2 as PasswordFormBinding
import extensions.setOnSafeClickListener
import id.co.alrozo.R as AppR
import id.co.alrozo.account.R
import id.co.alrozo.core.core_common.shared_component.edittexts.EditTextPasswordWithLabel
import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign
import id.co.alrozo.feature.account.domain.repository.AccountRepositoryImpl
import account.ui.AccountResultListener
import account.ui.ViewClickHandler
import app.navigation.RegisterPasswordContract
import app.account.register.AccountViewModel
import app.account.register.AccountViewModelFactory
import app.account.register.ProviderPasswordSubmitClick
import app.account.register.RegisterProviderSignupObserver
import app.account.register.ResultCallbackDispatcher
import app.prefs.SessionState
import app.analytics2.AnalyticsTracker
import app.util.ViewUtils

class RegisterProviderPasswordActivity : BaseActivity<PasswordFormBinding>(), EditTextPasswordWithLabel.ValidationCallback {

    /**
     * by viewModels is lazy, so the factory and its repository are built on first access, which
     * happens in onCreate when the result LiveData is observed.
     */
    private val viewModel: AccountViewModel by viewModels {
        AccountViewModelFactory(AccountRepositoryImpl(this))
    }

    /**
     * Registered as a property initializer because the Activity Result API requires registration
     * before the activity reaches STARTED; returned results go to the AccountResultListener.
     */
    private val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        AccountResultListener(
            this,
            3
        )
    )

    var email: String? = null
    var reEmail: String? = null
    var deviceId: String? = null
    /**
     * Empty rather than null, so the analytics provider value is always a string even when the
     * extra carries no phone.
     */
    var phone: String = ""
    /**
     * Stays false until the password field first reports its validity.
     */
    var passwordValid = false

    /*
     * The form's values and helpers under the names its listeners (app.account.register.*) write
     * and read them by.
     */
    var password: String? = null
    var confirmPassword: String? = null
    /** The screen's email, under the name the submit sends it by. */
    val referralCode: String? get() = email
    val isFormValid: Boolean get() = passwordValid
    /**
     * lazyOf wraps the already-resolved view model, so reading this property creates the view
     * model if it does not exist yet.
     */
    val accountViewModel: Lazy<AccountViewModel> get() = lazyOf(viewModel)
    val intentLauncher get() = resultLauncher

    fun trackAnalyticsEvent(eventName: String, reason: String?) = trackSignupEvent(eventName, reason)

    override fun inflateBinding(): PasswordFormBinding {
        // Inflated with no parent and not attached, so the root is later cast to ConstraintLayout
        // as the binding's root.
        val view = layoutInflater.inflate(R.layout.activity_register_provider_password, null, false)
        // Fails with the name of the first required view missing from the layout.
        var missingId = R.id.btnSavePassword
        val submitButton = ViewUtils.findChildViewById(R.id.btnSavePassword, view) as Button?
        if (submitButton != null) {
            missingId = R.id.clInfo
            // The clInfo, ivInfo and tvCreatePasswordDesc views are only checked for presence and
            // are not passed into the binding.
            if ((ViewUtils.findChildViewById(R.id.clInfo, view) as ConstraintLayout?) != null) {
                missingId = R.id.etPassword
                val passwordField = ViewUtils.findChildViewById(R.id.etPassword, view) as EditTextPasswordWithLabel?
                if (passwordField != null) {
                    missingId = R.id.ivInfo
                    if ((ViewUtils.findChildViewById(R.id.ivInfo, view) as ImageView?) != null) {
                        missingId = R.id.toolbar
                        val toolbar = ViewUtils.findChildViewById(R.id.toolbar, view) as CustomToolbarTextAlign?
                        if (toolbar != null) {
                            missingId = R.id.tvCreatePasswordDesc
                            if ((ViewUtils.findChildViewById(R.id.tvCreatePasswordDesc, view) as TextView?) != null) {
                                missingId = R.id.tvInfo
                                val messageText = ViewUtils.findChildViewById(R.id.tvInfo, view) as TextView?
                                if (messageText != null) {
                                    return PasswordFormBinding(
                                        view as ConstraintLayout,
                                        submitButton,
                                        passwordField,
                                        toolbar,
                                        messageText
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName returns the full package:type/name form, which makes the failing layout
        // id readable in the exception message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onValidationChanged(isValid: Boolean) {
        passwordValid = isValid
    }

    fun trackSignupEvent(eventName: String, reason: String?) {
        // Without a context, no event is sent.
        val ctx = context ?: return
        // Event names other than these two are ignored.
        when (eventName) {
            "ma_signup_submit" -> AnalyticsTracker.Builder(ctx, "", null, null).apply {
                event = eventName
                params = RequestValues(SignupSubmitParams(3), null)
            }.send()

            "ma_signup_preregister_fail" -> AnalyticsTracker.Builder(ctx, "", null, null).apply {
                event = eventName
                // A null reason is sent as an empty string, and the phone from the navigation
                // extra is sent as the provider.
                params = RequestValues(
                    SignupFailParam(
                        variant = 1,
                        reason = reason.orEmpty(),
                        provider = phone
                    ),
                    null
                )
            }.send()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Clears the shared upload-pending flag every time the screen is created, including after
        // recreation.
        SessionState.isUploadPending = false
        viewModel.resultLiveDataRef.observe(
            this,
            RegisterProviderSignupObserver(
                activity = this
            )
        )
        // also runs even when extras or the key are absent; Gson returns null for a null string,
        // so email and phone then keep their defaults.
        intent.extras?.getString("KEY_NAVIGATION").also {
            val data: RegisterPasswordContract? = Gson().fromJson(
                it,
                RegisterPasswordContract::class.java
            )
            if (data != null) {
                email = data.email
                phone = data.phone ?: ""
            }
        }

        val tooltip = resources.getString(R.string.create_password_tooltip_desc)
        val userEmail = email ?: ""

        val fullText = resources.getString(
            R.string.create_password_tooltip_setup,
            tooltip,
            userEmail
        )

        // indexOf finds only the first occurrence of the email. For an empty email it returns 0,
        // so a zero-length span is set at 0. For example, a 6-character email found at index 30 is
        // styled from 30 to 36.
        val start = fullText.indexOf(userEmail)
        val spannable = SpannableStringBuilder(fullText)
        if (start != -1) {
            val end = start + userEmail.length
            spannable.setSpan(
                TextAppearanceSpan(context, AppR.style.Body3SemiBold),
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        binding.messageText.text = spannable

        // Routes the field's validity changes to onValidationChanged, which keeps passwordValid
        // current for the submit click.
        binding.passwordField.setCallback(this)

        with(binding) {
            toolbar.setNavBackListener(ViewClickHandler(this@RegisterProviderPasswordActivity, 3))
            passwordField.setTextListener(ResultCallbackDispatcher(this@RegisterProviderPasswordActivity, 2))
            // Inside with(binding), the plain this passed below is the binding, while the
            // qualified this is the activity.
            submitButton.setOnSafeClickListener(
                ProviderPasswordSubmitClick(this, this@RegisterProviderPasswordActivity)
            )
        }
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}
