/*
 * Lets a signed-in user ask to change the account email. The activity inflates its views by id,
 * shows the current email from AccountManager's profile, and hands text changes, save clicks and
 * LivenessManager's shared state listener to helper classes that call back into it. On save,
 * submitChange checks the new and confirmation emails against the current email and a pattern,
 * then shows inline errors or sends the request through the view model's LoginController. When a
 * liveness id is present and attestation is enabled, IntegrityManager2 attestation runs before the
 * request. Results arrive through the view model's emailData and ChangeEmailResultLambda, while
 * trackEvent and showRetryDialog cover analytics and the resend prompt.
 */
package id.co.alrozo.feature.account.ui.setting_account.myprofile.change_data.change_email

import account2.AccountManager
import app.analytics2.AnalyticsTracker
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ScrollView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import app.attestation.AttestationFlow
import app.attestation.IntegrityManager2
import app.main2.BaseActivity2
import changeemail.ChangeEmailDismissListener
import changeemail.ChangeEmailIntegrityListener
import changeemail.ChangeEmailLockListener
import changeemail.ChangeEmailNameWatcher
import changeemail.ChangeEmailPasswordWatcher
import changeemail.ChangeEmailResultLambda
import changeemail.ChangeEmailStateListener
import changeemail.ChangeEmailSubmitLambda
import changeemail.ChangeEmailTextWatcher
import changeemail.ChangeEmailViewModel
import changeemail.ChangeEmailViewModelFactory
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import databinding.ActivityChangeEmailBinding
import app.dialog.ActionDialog
import dialogmodel.ButtonType
import dialogmodel.DialogType
import dialogmodel.HeaderItem
import dialogmodel.TextType
import dialogmodel.ToolbarItem
import id.co.alrozo.R as R_Res
import id.co.alrozo.account.R
import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign
import id.co.alrozo.feature.account.domain.repository.AccountRepositoryImpl
import liveness.LivenessManager
import analytics.params.ChangeDataParam
import analytics.params.RequestValues
import analytics.params.SingleValueParam
import analytics.params.ValueParam
import user.profile.ProfileResponse
import user.profile.UserProfile
import accountmodel.ChangeEmail
import accountmodel.ChangeDataResponse
import app.api4.ApiResult
import unnamed.InputFieldStyles
import app.account.registration.LoginController
import app.util.HtmlTextHelper
import util.ViewBindingHelper
import util.setSafeClickListener

/**
 * Helper classes receive this instance and drive it through the public members below, so their
 * visibility matters to code in the changeemail package.
 */
class ChangeEmailActivity : BaseActivity2<ActivityChangeEmailBinding>() {

    /**
     * The getter is renamed on the JVM so it does not clash with the explicit getPresenter()
     * below. It is created lazily, once per activity, for the liveness change-email attestation
     * flow.
     */
    @get:JvmName("presenterValue") val presenter by lazy { IntegrityManager2(this, AttestationFlow.LivenessChangeEmailFlow) }
    /**
     * One lazy instance per activity, so extraParams keeps the keys written by an earlier valid
     * submit and later submits write over them.
     */
    val requestParams by lazy { ChangeEmail() }
    /**
     * The getter is renamed for the same reason as presenter. The factory builds a LoginController
     * over an AccountRepositoryImpl tied to this activity, and submitChange calls that controller
     * directly.
     */
    @get:JvmName("viewModelValue") val viewModel by viewModels<ChangeEmailViewModel> {
        ChangeEmailViewModelFactory(LoginController(AccountRepositoryImpl(this)))
    }
    val backPressHandler = LivenessManager(this)

    /**
     * Filled by setupEmailLabel from the profile that is cached when the screen is created.
     */
    var userProfile: UserProfile? = null
    var newEmail: String? = null
    var confirmEmail: String? = null

    /**
     * Empty means no liveness id, so submitChange sends the request without one and skips
     * attestation. It survives recreation through onSaveInstanceState.
     */
    var livenessId = ""
    var reason = ""

    /**
     * Kept so onDestroy can tell whether LivenessManager's shared listener is still the one this
     * instance installed.
     */
    private var stateListener: ChangeEmailStateListener? = null

    /**
     * Looks up every required child by id and builds the binding from them, failing fast when one
     * is absent.
     */
    override fun inflateBinding(): ActivityChangeEmailBinding {
        val view = layoutInflater.inflate(R.layout.activity_change_email, null, false)
        // Before each lookup this is set to the id about to be fetched. When a lookup returns
        // null, return@run leaves the block with missingId naming the failed view, for example
        // R.id.etNewEmail if only that field is missing.
        var missingId = R.id.btnSave
        run {
            val btnSave = ViewBindingHelper.findChildViewById(R.id.btnSave, view) as Button? ?: return@run
            missingId = R.id.etConfirmNewEmail
            val etConfirmNewEmail =
                ViewBindingHelper.findChildViewById(R.id.etConfirmNewEmail, view) as EditText? ?: return@run
            missingId = R.id.etNewEmail
            val etNewEmail = ViewBindingHelper.findChildViewById(R.id.etNewEmail, view) as EditText? ?: return@run
            missingId = R.id.etReason
            val etReason =
                ViewBindingHelper.findChildViewById(R.id.etReason, view) as TextInputEditText? ?: return@run
            missingId = R.id.nsView
            val nsView = ViewBindingHelper.findChildViewById(R.id.nsView, view) as ScrollView? ?: return@run
            missingId = R.id.textInputLayout
            val textInputLayout =
                ViewBindingHelper.findChildViewById(R.id.textInputLayout, view) as TextInputLayout? ?: return@run
            missingId = R.id.toolbar
            val toolbar =
                ViewBindingHelper.findChildViewById(R.id.toolbar, view) as CustomToolbarTextAlign? ?: return@run
            missingId = R.id.tvChangeEmailDesc
            val tvChangeEmailDesc =
                ViewBindingHelper.findChildViewById(R.id.tvChangeEmailDesc, view) as TextView? ?: return@run
            missingId = R.id.tvConfirmNewEmailError
            val tvConfirmNewEmailError =
                ViewBindingHelper.findChildViewById(R.id.tvConfirmNewEmailError, view) as TextView? ?: return@run
            missingId = R.id.tvConfirmNewEmailTitle
            val tvConfirmNewEmailTitle =
                ViewBindingHelper.findChildViewById(R.id.tvConfirmNewEmailTitle, view) as TextView? ?: return@run
            missingId = R.id.tvNewEmailError
            val tvNewEmailError =
                ViewBindingHelper.findChildViewById(R.id.tvNewEmailError, view) as TextView? ?: return@run
            missingId = R.id.tvNewEmailTitle
            val tvNewEmailTitle =
                ViewBindingHelper.findChildViewById(R.id.tvNewEmailTitle, view) as TextView? ?: return@run
            missingId = R.id.tvReasonTitle
            val tvReasonTitle =
                ViewBindingHelper.findChildViewById(R.id.tvReasonTitle, view) as TextView? ?: return@run
            // Returning here leaves the whole method, so the throw below is reached only when some
            // lookup failed.
            return ActivityChangeEmailBinding(
                view as ConstraintLayout,
                btnSave,
                etConfirmNewEmail,
                etNewEmail,
                etReason,
                nsView,
                textInputLayout,
                toolbar,
                tvChangeEmailDesc,
                tvConfirmNewEmailError,
                tvConfirmNewEmailTitle,
                tvNewEmailError,
                tvNewEmailTitle,
                tvReasonTitle
            )
        }
        // The resource name, not the raw int id, goes into the message so the missing view can be
        // identified.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only the liveness id is saved. The email fields and reason are not stored here.
        outState.putString(KEY_LIVENESS_ID, livenessId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedInstanceState?.let {
            // This is restored before setupObserver and listener run. A missing key falls back to
            // empty, which means the no-liveness path.
            livenessId = savedInstanceState.getString(KEY_LIVENESS_ID) ?: ""
        }
        // The observer is attached before the listeners that can start a submit, so a result is
        // not missed.
        setupObserver()
        setupEmailLabel()
        listener()
    }

    override fun onDestroy() {
        // The identity check clears the shared static listener only if it is still ours. A newer
        // instance may already have installed its own, and clearing it unconditionally would cut
        // that instance off.
        if (LivenessManager.listener === stateListener) {
            LivenessManager.listener = null
        }
        stateListener = null
        super.onDestroy()
    }

    /**
     * If the cached profile or its email is null, no text is set and tvChangeEmailDesc keeps
     * whatever the layout gives it.
     */
    private fun setupEmailLabel() {
        userProfile = (AccountManager.accountLiveData.value as ProfileResponse?)?.profile
        val formattedLabel = userProfile?.email?.run {
            getString(R.string.change_email_description_label, this)
        }
        formattedLabel?.run {
            // The full formatted sentence is shown, with the current email as the bold part.
            HtmlTextHelper.setTextWithBoldPart(
                this@ChangeEmailActivity,
                binding.tvChangeEmailDesc,
                this,
                userProfile?.email.orEmpty()
            )
        }
    }

    /**
     * binding.apply runs the wiring and returns the binding. Each watcher or lambda gets the
     * activity so it can update fields and call back into it.
     */
    private fun listener() = binding.apply {
        toolbar.setNavBackListener { finish() }
        etNewEmail.addTextChangedListener(ChangeEmailTextWatcher(this@ChangeEmailActivity))
        etConfirmNewEmail.addTextChangedListener(ChangeEmailNameWatcher(this@ChangeEmailActivity))
        etReason.addTextChangedListener(ChangeEmailPasswordWatcher(this@ChangeEmailActivity))
        btnSave.setSafeClickListener(ChangeEmailSubmitLambda(this@ChangeEmailActivity))
        // Dialog state changes from the liveness manager go back to this activity through
        // ChangeEmailStateListener.
        // The listener is LivenessManager's shared (companion) one.
        LivenessManager.listener = ChangeEmailStateListener(this@ChangeEmailActivity).also { stateListener = it }
    }

    /**
     * This runs once in onCreate, and the observer is tied to this activity's lifecycle.
     */
    private fun setupObserver() = viewModel.apply {
        val resultHandler = ChangeEmailResultLambda(this@ChangeEmailActivity)
        // The handler is typed for a nullable payload; the same object, only the type argument differs.
        @Suppress("UNCHECKED_CAST")
        emailData.observe(this@ChangeEmailActivity) { resultHandler(it as ApiResult<ChangeDataResponse?>) }
    }

    /**
     * Restores the confirm field's normal background and hides its message. showConfirmError is
     * the reverse.
     */
    fun hideConfirmError() {
        binding.apply {
            tvConfirmNewEmailError.visibility = View.GONE
            InputFieldStyles.setSelectorBackground(etConfirmNewEmail)
        }
    }

    fun showConfirmError(message: String) {
        binding.apply {
            tvConfirmNewEmailError.visibility = View.VISIBLE
            InputFieldStyles.setInvalidBackground(etConfirmNewEmail)
            tvConfirmNewEmailError.text = message
        }
    }

    /**
     * There is no matching hide method, so submitChange resets this error inline.
     */
    fun showNewEmailError(message: String) {
        binding.apply {
            tvNewEmailError.visibility = View.VISIBLE
            InputFieldStyles.setInvalidBackground(etNewEmail)
            tvNewEmailError.text = message
        }
    }

    /**
     * ChangeEmailIntegrityListener and other helpers reach the view model and presenter through
     * these accessors.
     */
    fun getViewModel() = viewModel

    fun getPresenter() = presenter

    /**
     * reason is used only by the failed event. A name that matches none of the three branches
     * sends nothing.
     */
    fun trackEvent(name: String, reason: String = "") {
        when (name) {
            EVENT_CHANGE_DATA_ATTEMPT -> {
                // Each branch builds a fresh tracker with an empty second argument and sends it
                // immediately. All three are tagged with CHANGE_DATA_EMAIL.
                AnalyticsTracker.Builder(this@ChangeEmailActivity, "", null, null).apply {
                    eventName = EVENT_CHANGE_DATA_ATTEMPT
                    // Variant DEFAULT_CODE (0) sends the value as ma_change_data_type.
                    values = RequestValues(SingleValueParam(CHANGE_DATA_EMAIL, DEFAULT_CODE), null)
                }.send()
            }

            EVENT_CHANGE_DATA_FAILED -> {
                AnalyticsTracker.Builder(this@ChangeEmailActivity, "", null, null).apply {
                    eventName = EVENT_CHANGE_DATA_FAILED
                    // The failure event carries the caller's reason text instead of a numeric
                    // code.
                    values = RequestValues(ChangeDataParam(CHANGE_DATA_EMAIL, reason), null)
                }.send()
            }

            EVENT_CHANGE_DATA_SUCCESS -> {
                AnalyticsTracker.Builder(this@ChangeEmailActivity, "", null, null).apply {
                    eventName = EVENT_CHANGE_DATA_SUCCESS
                    values = RequestValues(ValueParam(CHANGE_DATA_EMAIL, DEFAULT_CODE), null)
                }.send()
            }
        }
    }

    companion object {
        const val KEY_LIVENESS_ID = "KEY_LIVENESS_ID"
        /**
         * This is the numeric value sent with the attempt and success events.
         */
        const val DEFAULT_CODE = 0

        private const val DIALOG_RETRY_CHANGE_DATA = "DIALOG_RETRY_CHANGE_DATA"
        private const val EXTRA_NEW_EMAIL = "new_email"
        private const val EXTRA_REASON = "reason"
        private const val EMAIL = "email"
        private const val CHANGE_DATA_EMAIL = "change_data_email"
        private const val EVENT_CHANGE_DATA_ATTEMPT = "ma_change_data_attempt"
        private const val EVENT_CHANGE_DATA_SUCCESS = "ma_change_data_success"
        private const val EVENT_CHANGE_DATA_FAILED = "ma_change_data_failed"
        private const val EMAIL_PATTERN =
            "[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}\\@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+"

        /**
         * This is an extension in the companion, so it can use the private constants while acting
         * on an activity instance. The save-button lambda is expected to call it.
         */
        fun ChangeEmailActivity.submitChange() {
            binding.run {
                // Earlier errors are cleared first, so only the checks that fail on this submit
                // stay visible.
                tvNewEmailError.visibility = View.GONE
                InputFieldStyles.setSelectorBackground(etNewEmail)
                hideConfirmError()
                // makes sure the view model is created before submitting
                getViewModel()
                var hasFormValid = true
                val inputEmail = newEmail
                val confirmEmail = confirmEmail
                val userEmail = (AccountManager.accountLiveData.value as ProfileResponse?)?.profile?.email
                val errorValue = when {
                    inputEmail == userEmail -> 1
                    inputEmail != confirmEmail -> 2
                    (inputEmail.isNullOrEmpty() || !Regex(EMAIL_PATTERN).matches(inputEmail)) &&
                        (confirmEmail.isNullOrEmpty() || !Regex(EMAIL_PATTERN).matches(confirmEmail)) -> 3

                    else -> 0
                }
                when (errorValue) {
                    1 -> {
                        hasFormValid = false
                        showNewEmailError(getString(R.string.change_email_error_same_email))
                    }
                    2 -> {
                        hasFormValid = false
                        showConfirmError(getString(R.string.change_email_error_different_confirm_email))
                    }
                    // The pattern error is shown on both fields at once.
                    3 -> {
                        hasFormValid = false
                        showNewEmailError(getString(R.string.change_email_error_invalid_regex))
                        showConfirmError(getString(R.string.change_email_error_invalid_regex))
                    }
                }
                if (hasFormValid) {
                    // A null newEmail leaves any value put by an earlier submit in place.
                    newEmail?.run {
                        requestParams.extraParams.put(
                            EXTRA_NEW_EMAIL,
                            this@run
                        )
                    }
                    requestParams.extraParams.put(EXTRA_REASON, reason)
                    // With no liveness id, the request goes out straight away with a null liveness
                    // argument and no attestation.
                    if (livenessId.isBlank()) {
                        getViewModel().loginController.changeData(
                            null,
                            EMAIL,
                            null,
                            requestParams.extraParams
                        )
                    } else {
                        // The request is sent only when context is non-null. If attestation is
                        // enabled, the integrity listener takes over, and the request is not sent
                        // here.
                        context?.let {
                            if (getPresenter().isAttestationEnabled(it)) {
                                getPresenter().requestAttestation(
                                    it,
                                    ChangeEmailIntegrityListener(this@submitChange)
                                )
                            } else {
                                getViewModel().loginController.changeData(
                                    null,
                                    EMAIL,
                                    livenessId,
                                    requestParams.extraParams
                                )
                            }
                        }
                    }
                }
            }
        }

        /**
         * The email fields are not trimmed but the reason is. For example, a single space in each
         * email field enables the button, while a reason of only spaces keeps it disabled.
         */
        fun ChangeEmailActivity.updateSaveButtonState() {
            binding.run {
                btnSave.isEnabled =
                    etNewEmail.text.isNotEmpty() && etConfirmNewEmail.text.isNotEmpty() &&
                        !etReason.text?.trim().isNullOrEmpty()
            }
        }

        fun ChangeEmailActivity.showRetryDialog() {
            // The tag lookup stops a second copy from stacking on one that is already shown. A
            // missing fragment gives null, which counts as not added.
            if (supportFragmentManager.findFragmentByTag(DIALOG_RETRY_CHANGE_DATA)?.isAdded != true) {
                val dialogType = DialogType(
                    toolbarItem = ToolbarItem.NONE,
                    headerItem = HeaderItem.IMAGE,
                    showCircularItem = true,
                    headerTitle = getString(R.string.resend_change_data_title),
                    textItem = TextType(
                        text = getString(R.string.resend_change_data_desc),
                        color = R_Res.attr.design_system_dark_graylish_blue,
                        gravity = Gravity.CENTER
                    ),
                    buttonList = listOf(
                        ButtonType(
                            style = R_Res.style.ButtonPrimaryMatchWidth_Small,
                            text = getString(R.string.resend_change_button),
                            actionCallback = ChangeEmailLockListener(this@showRetryDialog)
                        ),
                        ButtonType(
                            style = R_Res.style.ButtonMediumWhiteMatchWidth,
                            text = getString(R_Res.string.general_back),
                            actionCallback = ChangeEmailDismissListener(this@showRetryDialog)
                        )
                    ),
                    iconId = R.drawable.ic_limit_exceeded,
                    circularItemPaddingTop = 0,
                    toolbarShowLine = false
                )
                // The dialog-level listeners are null because both actions are handled by the
                // callbacks on the two buttons.
                ActionDialog().apply {
                    this.dialogType = dialogType
                    gravity = Gravity.CENTER
                    positiveListener = null
                    dismissListener = null
                }.show(
                    supportFragmentManager,
                    DIALOG_RETRY_CHANGE_DATA
                )
            }
        }
    }
}
