/*
 * Runs the account sign-up form. It builds its view binding by hand and wires text watchers, click
 * handlers and LiveData observers to a CreateAccountViewModel. Form state lives in public fields
 * that those helper classes read and write: country, phone, referral and validity flags. Field
 * edits flow through the watchers into viewModel.updateForm and viewModel.handler, and the view
 * model's LiveData then drives observers that call back here to show errors, request a Play
 * Integrity token or send analytics. Phone country and password validity are carried across
 * recreation in the saved-instance Bundle.
 */
package id.co.alrozo.feature.account.ui.create_account

import ui.binding.RegisterFormBinding as ActivityCreateAccountBinding
import analytics.AnalyticsEvent
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.commit
import androidx.lifecycle.Observer
import base.BaseBindingActivity
import callback.ActivityResultHandler
import callback.NavBackHandler
import callback.TextChangeHandler
import com.google.android.play.core.integrity.IntegrityManagerFactory
import com.google.android.play.core.integrity.IntegrityTokenRequest
import com.google.gson.Gson
import common.CommonUtils
import app.util.ViewUtils
import contract.RegisterNavigationContract
import country.CountryList
import createaccount.ApiErrorObserver
import createaccount.CountrySelectedListener
import app.account.register.CreateAccountValidateClick
import app.account.register.CreateAccountViewModel
import app.account.register.CreateAccountViewModelFactory
import createaccount.EmailTextWatcher
import createaccount.IntegrityResultObserver
import createaccount.IntegrityTokenCallback
import app.account.register.CreateAccountBackCallback
import app.account.register.CreateAccountValidListener
import app.account.register.FormValidationHandler
import app.account.register.PhoneValidationListener
import app.account.register.ReferralValidationListener
import app.account.register.UsernameValidationListener
import createaccount.LoadingObserver
import createaccount.PreRegisterFailedObserver
import createaccount.ReferralTextWatcher
import createaccount.RegisterFailedObserver
import createaccount.RegisterSuccessObserver
import app.account.register.ScanPermissionClickHandler
import app.account.register.UsernameTextWatcher
import createaccount.VerificationCallback
import createaccount.VerificationRequiredObserver
import crypto.CryptoHelper
import device.DeviceInfo
import errors.ErrorItem
import events.EventPayload
import events.LoginStartFailProperties
import events.LoginStartSuccessProperties
import events.PreregisterProperties
import events.SignupFailProperties
import events.SignupInitProperties
import events.VerifyAccountSuccessProperties
import featureflag.FeatureToggle
import id.co.alrozo.account.R
import id.co.alrozo.core.core_common.shared_activity.verificationoption.NewVerificationUseCase
import id.co.alrozo.core.core_common.shared_component.edittext.EmailAutoCompleteEditText
import id.co.alrozo.core.core_common.shared_component.edittextcountry.CustomEditTextCountry
import id.co.alrozo.core.core_common.shared_component.edittexts.EditTextPasswordWithLabel
import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign
import id.co.alrozo.feature.account.domain.repository.AccountRepositoryImpl
import integrity.IntegrityFlow
import integrity.IntegritySuccessHandler
import integrity.IntegrityTracker
import listener.FailureListener
import message.SnackbarHelper
import prefs.SharedPrefHelper
import security.SecurityProvider
import session.RegistrationSession
import unnamed.ViewStyle
import usecase.RegisterUseCase
import verification.VerificationDialog
import id.co.alrozo.R as CoreR

/**
 * Also receives the verification dialog's submit, resend and close callbacks and the password
 * field's validity callback; most behaviour is delegated to small handler classes that are each
 * constructed with this activity.
 */
class CreateAccountActivity :
    BaseBindingActivity<ActivityCreateAccountBinding>(),
    VerificationDialog.Listener,
    EditTextPasswordWithLabel.Callback {

    /**
     * Created on first access by the viewModels delegate and kept across configuration changes;
     * the factory gets a RegisterUseCase built from a SecurityProvider, which wraps a
     * CryptoHelper, and an AccountRepositoryImpl, all bound to this activity.
     */
    val viewModel: CreateAccountViewModel by viewModels {
        CreateAccountViewModelFactory(
            RegisterUseCase(
                SecurityProvider(CryptoHelper(this), this),
                AccountRepositoryImpl(this)
            )
        )
    }

    /**
     * Built lazily for the registration flow; requestIntegrityToken reads its current flow value
     * at request time and passes it to the failure listener.
     */
    val tracker by lazy { IntegrityTracker(this, IntegrityFlow.Registration) }

    /**
     * Looked up once and cached by lazy; it is null if no fragment with that id exists, which is
     * why every use goes through a safe call.
     */
    val phoneFn by lazy {
        supportFragmentManager.findFragmentById(R.id.fragmentPhoneNumber) as CustomEditTextCountry?
    }

    /** The phone number field ([phoneFn]), whose view an "hp" inline error marks. */
    fun getCurrentFragment(): CustomEditTextCountry? = phoneFn

    /**
     * The chosen country's dialing code and name; initValue sets them in onCreate, and
     * onSaveInstanceState writes both out.
     */
    var selectedCountryCode: String? = null
    var selectedCountryName: String? = null
    /**
     * Used as the analytics user id on the ma_signup_preregister event, so it may be null there.
     */
    var email: String? = null
    /**
     * Set by updatePhoneNumber to the country code followed by the local number.
     */
    var fullPhoneNumber: String? = null

    /**
     * The local part of the phone number, without country code; updatePhoneNumber combines it with
     * the code.
     */
    var phoneNumber: String? = null
    /**
     * Set from a deep link or QR value by applyReferralCode; setFieldValue pushes it into the view
     * model again after the views are bound.
     */
    var referralCode: String? = null
    var pendingCode: String? = null
    var pendingValue: String? = null
    var sessionToken: String? = null

    /**
     * passwordValid is updated by onPasswordValidChanged and kept across recreation under
     * KEY_PASSWORD_VALID; isFeatureEnabled is read once in onCreate.
     */
    var isLoading: Boolean = false
    var isEmailValid = false
    var isUsernameValid = false
    var isReferralValid = false
    var passwordValid = false
    var isFeatureEnabled: Boolean = false

    /**
     * ISO code of the phone country; while it is empty, updatePhoneNumber falls back to
     * selectedCountryCode and initPhoneNumberBar preselects nothing.
     */
    var isoPhoneNumber = ""

    /**
     * Filled from string resources by setText during onCreate; they hold empty text before that.
     */
    var timeoutTitle = ""
    var timeoutDesc = ""
    var retryButtonText = ""
    var retryCount = 0

    /** The activity's context (BaseActivity2.context) under the name this screen reads it by. */
    val currentContext: android.content.Context? get() = context

    /**
     * Registered as a property initialiser, so registration happens while the activity is being
     * constructed, before it is started, as the Activity Result API requires; results go to
     * ActivityResultHandler built with this activity and the argument 1.
     */
    var resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(this, 1))

    /**
     * Inflates the layout with no parent and builds the binding by hand. Each required view is
     * looked up by id, and a missing one throws at once with its resource name instead of failing
     * later on first use.
     */
    override fun inflateBinding(): ActivityCreateAccountBinding {
        val view = layoutInflater.inflate(R.layout.activity_create_account, null, false)

        val btnCreateAccount = CommonUtils.findChildViewById(R.id.btnCreateAccount, view) as Button?
            ?: throw missingViewException(view, R.id.btnCreateAccount)
        val etEmail = CommonUtils.findChildViewById(R.id.etEmail, view) as EmailAutoCompleteEditText?
            ?: throw missingViewException(view, R.id.etEmail)
        val etPassword = CommonUtils.findChildViewById(R.id.etPassword, view) as EditTextPasswordWithLabel?
            ?: throw missingViewException(view, R.id.etPassword)
        val etReferral = CommonUtils.findChildViewById(R.id.etReferral, view) as EditText?
            ?: throw missingViewException(view, R.id.etReferral)
        val etUsername = CommonUtils.findChildViewById(R.id.etUsername, view) as EditText?
            ?: throw missingViewException(view, R.id.etUsername)
        val ivScanQR = CommonUtils.findChildViewById(R.id.ivScanQR, view) as ImageView?
            ?: throw missingViewException(view, R.id.ivScanQR)
        val nsView = CommonUtils.findChildViewById(R.id.nsView, view) as ScrollView?
            ?: throw missingViewException(view, R.id.nsView)
        val toolbar = CommonUtils.findChildViewById(R.id.toolbar, view) as CustomToolbarTextAlign?
            ?: throw missingViewException(view, R.id.toolbar)
        // These title and description views must exist in the layout, but they are only checked
        // for presence and are not passed into the binding.
        val tvCreateAccountDesc = CommonUtils.findChildViewById(R.id.tvCreateAccountDesc, view) as TextView?
            ?: throw missingViewException(view, R.id.tvCreateAccountDesc)
        val tvPhoneNumberError = CommonUtils.findChildViewById(R.id.tvPhoneNumberError, view) as TextView?
            ?: throw missingViewException(view, R.id.tvPhoneNumberError)
        val tvPhoneTitle = CommonUtils.findChildViewById(R.id.tvPhoneTitle, view) as TextView?
            ?: throw missingViewException(view, R.id.tvPhoneTitle)
        val tvReferralAttention = CommonUtils.findChildViewById(R.id.tvReferralAttention, view) as TextView?
            ?: throw missingViewException(view, R.id.tvReferralAttention)
        val tvReferralError = CommonUtils.findChildViewById(R.id.tvReferralError, view) as TextView?
            ?: throw missingViewException(view, R.id.tvReferralError)
        val tvReferralTitle = CommonUtils.findChildViewById(R.id.tvReferralTitle, view) as TextView?
            ?: throw missingViewException(view, R.id.tvReferralTitle)
        val tvUsernameError = CommonUtils.findChildViewById(R.id.tvUsernameError, view) as TextView?
            ?: throw missingViewException(view, R.id.tvUsernameError)
        val tvUsernameTitle = CommonUtils.findChildViewById(R.id.tvUsernameTitle, view) as TextView?
            ?: throw missingViewException(view, R.id.tvUsernameTitle)

        // The root is cast to ConstraintLayout, so the layout's root must be one, and the
        // arguments must follow the binding constructor's parameter order.
        return ActivityCreateAccountBinding(
            view as ConstraintLayout,
            btnCreateAccount,
            etEmail,
            etPassword,
            etReferral,
            etUsername,
            ivScanQR,
            nsView,
            toolbar,
            tvPhoneNumberError,
            tvReferralError,
            tvUsernameError
        )
    }

    /**
     * Builds the exception without throwing it, so the callers can use it on the right of an elvis
     * throw; getResourceName returns the package:type/entry form of the id.
     */
    private fun missingViewException(view: View, id: Int): NullPointerException {
        val resourceName = view.resources.getResourceName(id)
        return NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Drops any registration data cached by an earlier pass before this form starts.
        RegistrationSession.cachedData = null
        // Writes the canary session key into the additional_data preferences; this is skipped when
        // no context is available.
        currentContext?.let {
            SharedPrefHelper.Editor().putString(
                it,
                "SHARED_PREF_IS_CANARY_FIREBASE_SESSION_ENGINE",
                "",
                "additional_data",
                null
            )
        }

        // Only runs on recreation; these keys are the ones that onSaveInstanceState writes.
        if (savedInstanceState != null) {
            savedInstanceState.run {
                isoPhoneNumber = getString("ISO_PHONE_NUMBER").toString()
                selectedCountryCode = getString("SELECTED_COUNTRY_CODE").toString()
                selectedCountryName = getString("SELECTED_COUNTRY_NAME").toString()
            }
        }
        // The comparison with true turns a null result into false.
        isFeatureEnabled = FeatureToggle.isEnabled() == true

        // Observers are lifecycle-bound to this activity, so they deliver only while it is at
        // least started and are removed when it is destroyed.
        initObserver()
        // Must run before setFieldValue below, which pushes the referral code found here into the
        // view model.
        handleReferralDeepLink()
        setText()

        initValue()

        // Depends on isoPhoneNumber from the restored state and on selectedCountryCode from
        // initValue, because it ends by calling updatePhoneNumber.
        initPhoneNumberBar()

        binding.apply {
            // Routes password validity changes to onPasswordValidChanged; confirmation mode goes
            // with the confirm field that onResume also clears.
            etPassword.setCallback(this@CreateAccountActivity)
            etPassword.setConfirmationNeeded(true)
            setFieldValue()
            setUpView()
            setAction()
            setTextWatcher()
        }

        // Sent on every onCreate, which includes recreation after a configuration change.
        trackEvent("ma_signup_init")
        // Bound to this activity's lifecycle, so the back handler is active only while the
        // activity is at least started.
        onBackPressedDispatcher.addCallback(this, CreateAccountBackCallback(this))
    }

    /**
     * Each watcher is built with the activity so that it can update the fields and the view model.
     * The email watcher is attached to the inner actEmail view of the custom email field, not to
     * the wrapper.
     */
    private fun setTextWatcher() {
        binding.apply {
            etPassword.setTextListener(TextChangeHandler(this@CreateAccountActivity, 1))
            etReferral.addTextChangedListener(ReferralTextWatcher(this@CreateAccountActivity))
            etUsername.addTextChangedListener(UsernameTextWatcher(this@CreateAccountActivity))
            etEmail.binding.actEmail.addTextChangedListener(EmailTextWatcher(this@CreateAccountActivity))
        }
    }

    /**
     * Both handlers go through setOnSingleClickListener; the create button's handler also receives
     * the binding.
     */
    private fun setAction() {
        binding.apply {
            ViewUtils.setOnSingleClickListener(ivScanQR, ScanPermissionClickHandler(this@CreateAccountActivity))
            ViewUtils.setOnSingleClickListener(
                btnCreateAccount,
                CreateAccountValidateClick(this@CreateAccountActivity, this)
            )
        }
    }

    /**
     * Requests a Play Integrity token for the given nonce and hands the result to [IntegrityTokenCallback].
     */
    fun requestIntegrityToken(nonce: String) {
        // Loading is shown before the asynchronous request starts, and the request itself returns
        // at once.
        showLoading(true)
        val callback = IntegrityTokenCallback(this, nonce)
        val flow = tracker.flow.value
        // The request carries the SHA-256 hash of the nonce, while IntegrityTokenCallback keeps
        // the raw nonce.
        val hashedNonce = CommonUtils.getSha256Hash(nonce)
        val integrityManager = IntegrityManagerFactory.create(this)
        // Returns a Task immediately; the success or failure listener runs later, when the token
        // request completes.
        val task = integrityManager.requestIntegrityToken(
            IntegrityTokenRequest.builder()
                .setNonce(hashedNonce)
                // Google Cloud project number
                .setCloudProjectNumber(0L)
                .build()
        )
        val successHandler = IntegritySuccessHandler(callback)
        task.addOnSuccessListener { successHandler(it) }
        // The failure path gets the flow captured when the request was made, the same callback as
        // the success path, and 5.
        task.addOnFailureListener(FailureListener(this, flow, callback, 5))
    }

    /**
     * Sends one failure event. When errors is non-null, the joined per-item texts replace message,
     * even if the list is empty. A "register" type takes each item's detail and any other type
     * takes its message, with nulls read as empty. Example: type "preregister" with messages "a"
     * and "b" gives "a|b" on ma_signup_preregister_fail. Every type other than "preregister" is
     * sent as ma_signup_account_fail.
     */
    fun trackRegisterFailed(type: String, message: String?, errors: ArrayList<ErrorItem>?) {
        var errorMessage = message ?: ""
        val messages = ArrayList<String>()
        if (errors != null) {
            for (item in errors) {
                if (type == "register") {
                    messages.add(item.detail.orEmpty())
                    continue
                }
                messages.add(item.message.orEmpty())
            }
            errorMessage = messages.joinToString("|")
        }
        if (type == "preregister") {
            trackEvent("ma_signup_preregister_fail", errorMessage = errorMessage)
        } else {
            trackEvent("ma_signup_account_fail", errorMessage = errorMessage)
        }
    }

    /**
     * Swaps a field between its normal selector background with the error text hidden and the
     * error background with the error text shown.
     */
    fun setFieldState(isValid: Boolean, view: View, errorView: TextView) {
        if (isValid) {
            view.setBackgroundResource(CoreR.drawable.selector_input_field)
            errorView.visibility = View.GONE
        } else {
            ViewStyle.setErrorBackground(view)
            errorView.visibility = View.VISIBLE
        }
    }

    /**
     * Sends one analytics event chosen by name; an unknown name, or a null context, sends nothing.
     * Each branch reads only its own parameters: method for pre-register, errorMessage for the
     * failure events and the login fields for login-start success. Every branch builds an
     * AnalyticsEvent.Builder, sets the name and payload, then calls send.
     */
    fun trackEvent(
        eventName: String,
        method: String? = "",
        errorMessage: String? = "",
        loginUserId: String? = "",
        loginEmail: String? = "",
        loginUsername: String? = "",
        loginPhone: String? = "",
        loginCountry: String? = "",
        loginReferral: String? = "",
        loginMethod: String? = "",
        loginType: String? = ""
    ) {
        val context = currentContext
        if (context != null) {
            when (eventName) {
                "ma_login_start_success" -> {
                    currentContext?.let {
                        val builder = AnalyticsEvent.Builder<Any>(it, "", null, null)
                        builder.eventName = "ma_login_start_success"
                        builder.payload = EventPayload<Any>(
                            LoginStartSuccessProperties(
                                loginUserId,
                                loginEmail,
                                loginUsername,
                                loginPhone,
                                loginCountry,
                                loginReferral,
                                loginMethod,
                                loginType,
                                "form"
                            ),
                            null
                        )
                        builder.send()
                    }
                }

                "ma_signup_init" -> {
                    val builder = AnalyticsEvent.Builder<Any>(context, "", null, null)
                    builder.eventName = "ma_signup_init"
                    builder.payload = EventPayload<Any>(SignupInitProperties("form", 5), null)
                    builder.send()
                }

                "ma_signup_preregister" -> {
                    val builder = AnalyticsEvent.Builder<Any>(context, "", null, null)
                    builder.eventName = "ma_signup_preregister"
                    builder.payload = EventPayload<Any>(PreregisterProperties(method), null)
                    // Ties the event to the entered email, which may still be null at this point.
                    builder.setUserId(email)
                    builder.send()
                }

                "ma_signup_preregister_fail" -> {
                    val builder = AnalyticsEvent.Builder<Any>(context, "", null, null)
                    builder.eventName = "ma_signup_preregister_fail"
                    builder.payload = EventPayload<Any>(SignupFailProperties(1, errorMessage.orEmpty(), "form"), null)
                    builder.send()
                }

                "ma_login_start_fail" -> {
                    currentContext?.let {
                        val builder = AnalyticsEvent.Builder<Any>(it, "", null, null)
                        builder.eventName = "ma_login_start_fail"
                        builder.payload = EventPayload<Any>(LoginStartFailProperties(errorMessage.orEmpty(), "form", 3), null)
                        builder.send()
                    }
                }

                "ma_signup_account_fail" -> {
                    val builder = AnalyticsEvent.Builder<Any>(context, "", null, null)
                    builder.eventName = "ma_signup_account_fail"
                    builder.payload = EventPayload<Any>(SignupFailProperties(0, errorMessage.orEmpty(), "form"), null)
                    builder.send()
                }

                "ma_signup_verify_account_success" -> {
                    val builder = AnalyticsEvent.Builder<Any>(context, "", null, null)
                    builder.eventName = "ma_signup_verify_account_success"
                    builder.payload = EventPayload<Any>(VerifyAccountSuccessProperties(), null)
                    builder.send()
                }

                else -> Unit
            }
        }
    }

    /**
     * Keeps the view model's handler and the local flag in step; the local flag is the one saved
     * across recreation.
     */
    override fun onPasswordValidChanged(isValid: Boolean) {
        viewModel.handler.setPasswordValid(isValid)
        passwordValid = isValid
    }

    /**
     * Reads [key] from the "deep_link_value" query parameter, which holds comma-separated "key:value" pairs.
     */
    fun getDeepLinkParam(url: String, key: String): String? {
        // Blank or absent parameters give null. Entries without a colon are dropped, and the limit
        // of 2 keeps later colons in the value. Example: "ref:AB1, url:a:b" with key "url" gives
        // "a:b". For a repeated key, associate keeps the last value.
        val deepLinkValue = Uri.parse(url).getQueryParameter("deep_link_value")
        if (!deepLinkValue.isNullOrBlank()) {
            val params = deepLinkValue.split(",").filter { it.contains(":") }.associate { pair ->
                val parts = pair.split(":", limit = 2)
                parts[0].trim() to parts[1].trim()
            }
            return params[key]
        }
        return null
    }

    private fun initObserver() {
        // Each observer wraps a handler built with this activity, which is how the handlers reach
        // its fields and methods.
        viewModel.registerFailed.observe(this, Observer(RegisterFailedObserver(this)))
        viewModel.preRegisterFailed.observe(this, Observer(PreRegisterFailedObserver(this)))
        viewModel.loading.observe(this, Observer(LoadingObserver(this)))
        viewModel.verificationRequired.observe(this, Observer(VerificationRequiredObserver(this)))
        viewModel.registerSuccess.observe(this, Observer(RegisterSuccessObserver(this)))
        viewModel.apiError.observe(this, Observer(ApiErrorObserver(this)))
        viewModel.integrityResult.observe(this, Observer(IntegrityResultObserver(this)))
        // The fields' checks, and the create button's step check (canProceed: every field filled),
        // after which FormValidationHandler starts the pre-register once every check holds.
        viewModel.statusCode.observe(this, Observer(UsernameValidationListener(this)))
        viewModel.enabled.observe(this, Observer(CreateAccountValidListener(this)))
        viewModel.labelTextId.observe(this, Observer(ReferralValidationListener(this)))
        viewModel.useCase.canProceed.observe(this, Observer(PhoneValidationListener(this)))
        // Phone validation and form validation both react to the same canProceed value.
        viewModel.useCase.canProceed.observe(this, Observer(FormValidationHandler(this)))
    }

    /**
     * Closing the dialog needs no action on this screen.
     */
    override fun onVerificationClosed() {}

    /**
     * Sets the default +62 / Indonesia country and passes its code to the view model.
     */
    private fun initValue() {
        selectedCountryCode = "+62"
        selectedCountryName = "Indonesia"
        viewModel.updateForm(countryCode = selectedCountryCode)
    }

    private fun setText() {
        timeoutTitle = resources.getString(R.string.registration_time_out_title)
        timeoutDesc = resources.getString(R.string.registration_time_out_desc)
        retryButtonText = resources.getString(R.string.btn_retry_process)
    }

    /**
     * Sets the phone fragment's labels and hints and gives it a CountrySelectedListener to report
     * the country the user picks.
     */
    private fun initPhoneNumberBar() {
        phoneFn?.apply {
            title = getString((R.string.create_account_toolbar_title_country_code))
            labelError = getString(R.string.create_account_label_title_country)
            searchHint = getString(R.string.create_account_search_hint_country)
            setHint(getString(R.string.create_account_phone_hint))
            data = CountrySelectedListener(this@CreateAccountActivity)
        }

        if (isoPhoneNumber.isNotEmpty()) {
            val isoCode = isoPhoneNumber
            // first throws if no country has the restored ISO code; the safe call only covers a
            // null country list.
            val countryEntity = CountryList.countries?.first { it.isoCode == isoCode }
            if (countryEntity != null) {
                phoneFn?.setSelectedCountry(countryEntity)
            }
        }

        // generate phone number
        updatePhoneNumber()
        // Replaces the container with the phone fragment and records the transaction on the back
        // stack.
        supportFragmentManager.commit {
            phoneFn?.let {
                replace(R.id.fragmentPhoneNumber, it)
            }
            addToBackStack(null)
        }
    }

    /**
     * Example: with isoPhoneNumber empty, selectedCountryCode "+62" and phoneNumber "8123", the
     * result is "+628123". With an ISO code set, "+" is prefixed to that country's phone code. A
     * null phoneNumber leaves just the code.
     */
    fun updatePhoneNumber() {
        val countryCode = if (isoPhoneNumber.isNotEmpty()) {
            val isoCode = isoPhoneNumber
            "+" + CountryList.countries?.first { it.isoCode == isoCode }?.phoneCode
        } else {
            selectedCountryCode
        }

        fullPhoneNumber = countryCode + phoneNumber.orEmpty()
        viewModel.updateForm(countryCode = countryCode, phoneNumber = phoneNumber)
        viewModel.handler.setPhoneNumber(phoneNumber)
    }

    /**
     * KEY_NAVIGATION holds a JSON-encoded RegisterNavigationContract; when the extra is absent,
     * Gson returns null, and the referral is applied only when the id is non-blank.
     */
    private fun handleReferralDeepLink() {
        val navigationItem =
            intent.extras?.getString("KEY_NAVIGATION")
        val referralContract = Gson().fromJson(
            navigationItem,
            RegisterNavigationContract::class.java
        )

        if (!referralContract?.id.isNullOrBlank()) {
            applyReferralCode(code = referralContract?.id)
        }
    }

    /**
     * Stores the code, passes it to the view model and its handler, then locks the referral field
     * so that it shows this code.
     */
    fun applyReferralCode(code: String?) {
        referralCode = code
        viewModel.updateForm(referralCode = referralCode)
        viewModel.handler.setReferralCode(referralCode)
        setDisabledEditText(code)
    }

    /**
     * The grey colour and the null key listener make the field read-only. Disabling the QR icon
     * stops a scanned code from replacing this one.
     */
    private fun setDisabledEditText(code: String?) {
        binding.apply {
            etReferral.setText(code)
            etReferral.setTextColor(
                ViewUtils.getColorFromAttr(CoreR.attr.design_system_shade_graylish_blue, this@CreateAccountActivity)
            )
            etReferral.isFocusable = false
            etReferral.isClickable = false
            etReferral.isEnabled = false
            etReferral.keyListener = null
            binding.ivScanQR.isEnabled = false
        }
    }

    /**
     * Shown when a scanned QR code gives no usable value.
     */
    fun showQrFailedMessage() {
        val message = resources.getString(CoreR.string.msg_failed_get_value_qr)
        SnackbarHelper.show(this, message, 102)
    }

    /**
     * A null or empty map does nothing. The OTP type comes from whichever pin key is present, with
     * wa_pin checked first.
     */
    override fun onVerificationSubmitted(map: HashMap<String, String>?) {
        if (!map.isNullOrEmpty()) {
            val otpType = if (map.containsKey("wa_pin")) {
                "whatsapp"
            } else if (map.containsKey("sms_pin")) {
                "sms"
            } else {
                ""
            }
            // In the legacy flow the caller's map itself gains phone_otp_type.
            if (!NewVerificationUseCase.isNewVerification(this, "register")) {
                map["phone_otp_type"] = otpType
            }
            val context = currentContext
            if (context != null) {
                val model = viewModel
                // The legacy verification flow expects the server's field names
                val params: HashMap<String, String> =
                    if (NewVerificationUseCase.isNewVerification(this, "register")) {
                        map
                    } else {
                        val result = HashMap<String, String>()
                        for ((key, value) in map) {
                            when (key) {
                                "sms_pin", "wa_pin" -> result["phone_otp"] = value
                                "sms_uuid" -> result["phone_uuid"] = value
                                "whatsapp_uuid" -> result["phone_uuid"] = value
                                "email_pin" -> result["email_otp"] = value
                                else -> result[key] = value
                            }
                        }
                        result
                    }
                val callback = VerificationCallback(this)
                // The callback is started before verify is called, so it is active before any
                // result arrives.
                callback.start()
                val deviceId = DeviceInfo.getDeviceId(context)
                // A null device id is sent as an empty string.
                model.handler.verify(context, null, deviceId ?: "", params, callback)
            }
        }
    }

    /**
     * Pushes the referral code again after the views are bound; it is still null if no deep link
     * supplied one.
     */
    private fun setFieldValue() {
        viewModel.updateForm(referralCode = referralCode)
        viewModel.handler.setReferralCode(referralCode)
    }

    private fun setUpView() {
        // Hands toolbar back presses to NavBackHandler, built with this activity and 1.
        binding.toolbar.setNavBackListener(NavBackHandler(this, 1))
    }

    override fun onPause() {
        super.onPause()
        // The form reset in onResume runs only if something sets this flag to true again between
        // this pause and the next resume.
        RegistrationSession.state.shouldResetForm = false
    }

    /**
     * Runs after onCreate, so it restores the password flag once the views and observers are
     * already in place.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        savedInstanceState.run {
            passwordValid = getBoolean("KEY_PASSWORD_VALID")
        }
    }

    /**
     * When a reset is requested, scrolls to the top and empties username, email, phone, referral
     * and both password fields.
     */
    override fun onResume() {
        super.onResume()
        // Clears the whole form when the session asks for a reset
        if (RegistrationSession.state.shouldResetForm) {
            binding.apply {
                nsView.smoothScrollTo(0, 0)
                etUsername.text.clear()
                etEmail.binding.actEmail.text.clear()
                phoneFn?.setPhoneNumber("")
                etReferral.text.clear()
                val passwordBinding = etPassword.binding
                passwordBinding.etPassWithLabel.text?.clear()
                passwordBinding.etConfirmWithLabel.text?.clear()
            }
        }
    }

    /**
     * These four keys match the reads in onCreate and onRestoreInstanceState.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.run {
            putString("ISO_PHONE_NUMBER", isoPhoneNumber)
            putString("SELECTED_COUNTRY_CODE", selectedCountryCode)
            putBoolean("KEY_PASSWORD_VALID", passwordValid)
            putString("SELECTED_COUNTRY_NAME", selectedCountryName)
        }
    }

    /**
     * Resending needs no action on this screen.
     */
    override fun onVerificationResend() {}

    /**
     * The password field's success callback needs no action here.
     */
    override fun onSuccess() {}

    companion object {
        /** Read by the screen's Java listeners; it holds no state. */
        const val DEFAULT_FLAGS = 0
    }
}
