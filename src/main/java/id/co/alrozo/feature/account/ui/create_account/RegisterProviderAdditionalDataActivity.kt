/*
 * Runs the screen where a user who signed up through an external provider adds a username, phone
 * number and optional referral code before the account is created. The form state lives in mutable
 * fields on the activity, which the separate listener, watcher and LiveData handler objects read
 * and write, often through the alias properties. onCreate parses the navigation JSON from the
 * intent extras, attaches those handlers to the view model, configures the phone fragment, may
 * start phone verification, restores a saved referral and then attaches the input listeners. As a
 * VerificationListenerHolder.Listener it receives verification outcomes: a result map starts
 * provider registration, and a failure can close both screens. Analytics events are built by
 * trackAnalyticsEvent, which picks the payload by event name.
 */
package id.co.alrozo.feature.account.ui.create_account

import analytics.AnalyticsEvent
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.fragment.app.commit
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.auth2.AuthUseCaseImpl
import app.auth.data.AuthDataSource
import base.BaseBindingActivity
import com.google.gson.Gson
import country.OcrResultStore
import createaccount.BackNavigationListener
import databinding.ActivityRegisterProviderAdditionalDataBinding
import device.DeviceInfo
import dialog.ActionDialogFragment
import dialogmodel.DialogButton
import dialogmodel.DialogData
import dialogmodel.DialogText
import eventproperties.EventProperties
import eventproperties.LoginFailProperties
import eventproperties.LoginSuccessProperties
import eventproperties.ProviderIdProperties
import eventproperties.SignupFailProperties
import eventproperties.SignupSubmitProperties
import id.co.alrozo.R as R_Res
import id.co.alrozo.account.R
import id.co.alrozo.core.core_common.shared_activity.verificationoption.NewVerificationUseCase
import id.co.alrozo.core.core_common.shared_activity.verificationoption.VerificationActivity
import id.co.alrozo.core.core_common.shared_activity.verificationoption.VerificationOptionActivity
import id.co.alrozo.core.core_common.shared_component.edittextcountry.CustomEditTextCountry
import id.co.alrozo.feature.account.domain.repository.AccountRepositoryImpl
import listener.DialogClickListener
import model.ErrorItem
import navigation.NavigationData
import registerprovider.ActivityResultHandler
import registerprovider.CountrySelectedListener
import registerprovider.CreateAccountClickListener
import app.account.register.PhoneValidationHandler
import registerprovider.ProviderRegisterCallback
import registerprovider.ReferralTextWatcher
import app.account.register.ReferralValidationHandler
import registerprovider.RegisterErrorHandler
import registerprovider.RegisterProviderViewModel
import app.account.register.RegisterProviderViewModelFactory
import registerprovider.RegisterResultHandler
import registerprovider.ScanQrClickListener
import registerprovider.UsernameTextWatcher
import app.account.register.UsernameValidationHandler
import app.prefs.SessionState
import toast.ToastHelper
import unnamed.InputFieldBackground
import usecase.CreateAccountUseCase
import util.getColorFromAttr
import util.setOnSingleClickListener
import verification.VerificationListenerHolder

class RegisterProviderAdditionalDataActivity :
    BaseBindingActivity<ViewBinding>(),
    VerificationListenerHolder.Listener {
    /**
     * The factory builds two separate AuthUseCaseImpl instances, each over its own AuthDataSource:
     * one for the view model and one inside CreateAccountUseCase. viewModels creates the view
     * model lazily, on first access.
     */
    val viewModel: RegisterProviderViewModel by viewModels {
        RegisterProviderViewModelFactory(
            AuthUseCaseImpl(AuthDataSource(this), this),
            CreateAccountUseCase(
                AuthUseCaseImpl(AuthDataSource(this), this),
                AccountRepositoryImpl(this),
            ),
        )
    }

    /**
     * Registered in a property initializer, so registration happens during construction;
     * registerForActivityResult must be called before the activity reaches STARTED, and moving
     * this later would throw.
     */
    var activityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            ActivityResultHandler(this, 1),
        )

    /**
     * The fragment lookup runs on first access, which here is in onCreate after super.onCreate.
     * Kotlin's lazy caches whatever it gets, null included, so a fragment added to that container
     * later is not picked up.
     */
    val phoneNumberFieldLazy: Lazy<CustomEditTextCountry?> =
        lazy {
            supportFragmentManager.findFragmentById(R.id.fragmentPhoneNumber) as CustomEditTextCountry?
        }

    /**
     * An empty value means no country has been picked; requestPhoneOtp then falls back to
     * countryCode.
     */
    var selectedCountryIso: String = ""
    var isPhoneInputEnabled: Boolean = true
    /**
     * Set to "+62" in onCreate and used as the dial code while selectedCountryIso is empty.
     */
    var countryCode: String? = null
    var phoneNumber: String? = null
    /**
     * The setter is renamed on the JVM because the default setter name would have the same JVM
     * signature as the setReferralCode(String?) method below.
     */
    @set:JvmName("setReferralCodeValue") var referralCode: String? = null
    /**
     * Built by requestPhoneOtp from the dial code and local number, and used as the verification
     * externalId when the navigation data has no identifier.
     */
    var fullPhoneNumber: String? = null
    var isReferralLocked: Boolean = false
    var isPhoneVerified: Boolean = false
    var isUsernameValid: Boolean = false
    /**
     * Copied from the navigation data in onCreate; analytics sends "" while it is null.
     */
    var providerId: String? = null

    var pendingMessage: String? = null

    /*
     * The form state under the names its listeners (app.account.register.*) read and write it by.
     */
    var pendingValue: String?
        get() = pendingMessage
        set(value) { pendingMessage = value }
    var localPhoneNumber: String?
        get() = phoneNumber
        set(value) { phoneNumber = value }
    /**
     * Both names refer to one backing field, so writing shouldShowTimeoutDialog also changes
     * isPhoneInputEnabled.
     */
    var shouldShowTimeoutDialog: Boolean
        get() = isPhoneInputEnabled
        set(value) { isPhoneInputEnabled = value }
    val countryPhoneInput: Lazy<CustomEditTextCountry?> get() = phoneNumberFieldLazy
    val phoneNumberField: CustomEditTextCountry? get() = phoneNumberFieldLazy.value

    fun showFailedLoginDialog(errorMessage: String?) = callDialogFailedLogin(errorMessage)

    fun logRegisterError(message: String?, lockType: String?, errorList: ArrayList<ErrorItem>?) =
        trackSignupFailure(message, lockType, errorList)

    fun showFailedVerifyDialogCoroutine(message: String?) =
        app.account.register.FailedVerifyDialogCoroutine(this, message).start()

    fun showSessionTimeoutCoroutine(verificationOption: id.co.alrozo.core.core_common.shared_activity.verificationoption.VerificationBaseActivity) =
        app.account.register.SessionTimeoutCoroutine(verificationOption, this).start()

    /**
     * The base class keeps the result as a plain ViewBinding, which is why every later use casts
     * binding!! to the concrete binding type.
     */
    override fun inflateBinding(): ViewBinding =
        ActivityRegisterProviderAdditionalDataBinding.inflate(layoutInflater)

    /**
     * On focus the field gets the normal selector background and its error text is hidden. On
     * losing focus the field is always given the error style and its error text is shown, whatever
     * it contains.
     */
    fun setFieldFocusState(
        hasFocus: Boolean,
        input: View,
        error: TextView,
    ) {
        if (hasFocus) {
            input.setBackgroundResource(R_Res.drawable.selector_input_field)
            error.visibility = View.GONE
        } else {
            InputFieldBackground.setError(input)
            error.visibility = View.VISIBLE
        }
    }

    /**
     * The login-start event under the names the provider login callback sends it by: the eight
     * login flags go, in order, into the eight values of [trackAnalyticsEvent].
     */
    fun trackAnalyticsEvent(
        event: String, appHasComparted: String, isEnabledComparted: String, isPinEnabled: String,
        isPinSet: String, isWhiteListed: String, isFromIntitution: String, isActive: String,
        showOnBoard: String
    ) = trackAnalyticsEvent(
        event, "", appHasComparted, isEnabledComparted, isPinEnabled, isPinSet, isWhiteListed,
        isFromIntitution, isActive, showOnBoard
    )

    /**
     * Sends at most one event, and only for the six names matched below; any other name sends
     * nothing, and nothing is sent while context is null. Each branch sets the event name, wraps a
     * property object in EventProperties with a null second value and calls send, and providerId
     * is sent as "" while it is null.
     */
    fun trackAnalyticsEvent(
        event: String,
        errorMessage: String = "",
        email: String = "",
        namaDepanProvider: String = "",
        namaBelakangProvider: String = "",
        nomorTeleponProvider: String = "",
        tanggalLahirProvider: String = "",
        jenisKelaminProvider: String = "",
        rollProvider: String = "",
        partnerId: String = "",
    ) {
        val ctx = context ?: return
        when (event) {
            "ma_login_start_success" -> {
                // This reads context again instead of using ctx; both refer to the same property,
                // which was already checked to be non-null.
                context?.let { currentContext ->
                    val builder = AnalyticsEvent.Builder<Any?>(currentContext, "", null, null)
                    builder.eventName = "ma_login_start_success"
                    val properties =
                        LoginSuccessProperties(
                            email,
                            namaDepanProvider,
                            namaBelakangProvider,
                            nomorTeleponProvider,
                            tanggalLahirProvider,
                            jenisKelaminProvider,
                            rollProvider,
                            partnerId,
                            providerId ?: "",
                        )
                    builder.properties = EventProperties(properties, null)
                    builder.send()
                }
            }

            "ma_signup_submit" -> {
                val builder = AnalyticsEvent.Builder<Any?>(ctx, "", null, null)
                builder.eventName = "ma_signup_submit"
                // Username and referral are read from the fields at the moment the event is sent,
                // not from the stored form state.
                val username = (binding!! as ActivityRegisterProviderAdditionalDataBinding).etUsername.text.toString()
                val referral = (binding!! as ActivityRegisterProviderAdditionalDataBinding).etReferral.text.toString()
                val properties = SignupSubmitProperties(username, referral)
                builder.properties = EventProperties(properties, null)
                builder.send()
            }

            "ma_signup_preregister_fail" -> {
                val builder = AnalyticsEvent.Builder<Any?>(ctx, "", null, null)
                builder.eventName = "ma_signup_preregister_fail"
                // errorMessage here is the text built by trackSignupFailure from the error list or
                // the message.
                val properties = SignupFailProperties(1, errorMessage, providerId ?: "")
                builder.properties = EventProperties(properties, null)
                builder.send()
            }

            "ma_login_start_fail" -> {
                context?.let { currentContext ->
                    val builder = AnalyticsEvent.Builder<Any?>(currentContext, "", null, null)
                    builder.eventName = "ma_login_start_fail"
                    val properties = LoginFailProperties(errorMessage, providerId ?: "", 3)
                    builder.properties = EventProperties(properties, null)
                    builder.send()
                }
            }

            "ma_signup_account_fail" -> {
                val builder = AnalyticsEvent.Builder<Any?>(ctx, "", null, null)
                builder.eventName = "ma_signup_account_fail"
                val properties = SignupFailProperties(0, errorMessage, providerId ?: "")
                builder.properties = EventProperties(properties, null)
                builder.send()
            }

            "ma_signup_verify_account_success" -> {
                val builder = AnalyticsEvent.Builder<Any?>(ctx, "", null, null)
                builder.eventName = "ma_signup_verify_account_success"
                val properties = ProviderIdProperties(providerId ?: "", 4)
                builder.properties = EventProperties(properties, null)
                builder.send()
            }
        }
    }

    /**
     * launchWhenStarted runs the block only once the lifecycle is at least STARTED, so the dialog
     * is not committed to the fragment manager while the activity is stopped. The block is
     * cancelled if the activity is destroyed first.
     */
    fun callDialogFailedLogin(errorMessage: String?) {
        lifecycleScope.launchWhenStarted {
            val title = getString(R_Res.string.general_attention)
            // A null message gives an empty description.
            val description =
                DialogText(
                    errorMessage ?: "",
                    R_Res.attr.design_system_dark_graylish_blue,
                    Gravity.CENTER,
                )
            val buttonText = getString(R_Res.string.general_i_understood)
            val buttons =
                listOf(
                    DialogButton(
                        R_Res.style.ButtonPrimaryMatchWidth_Small,
                        buttonText,
                        object : DialogClickListener {
                            // The only button's listener ignores the value it gets, so pressing it
                            // triggers no action from this activity.
                            override fun onValue(value: Any?) {}
                        },
                    ),
                )
            val dialog = ActionDialogFragment()
            dialog.dialogData =
                DialogData(
                    type = 5,
                    title = title,
                    description = description,
                    buttonList = buttons,
                    iconColor = 0,
                )
            dialog.gravity = Gravity.CENTER
            dialog.dismissCallback = null
            dialog.cancelCallback = null
            dialog.show(supportFragmentManager, "")
        }
    }

    fun getDeepLinkParam(
        url: String,
        key: String,
    ): String? {
        // Only the deep_link_value query parameter is read; when it is absent or blank the method
        // returns null, whatever the key.
        val deepLinkValue = Uri.parse(url).getQueryParameter("deep_link_value")
        return if (deepLinkValue.isNullOrBlank()) {
            null
        } else {
            // deep_link_value holds comma-separated "key:value" pairs
            val params =
                deepLinkValue
                    .split(",")
                    .filter { it.contains(":") }
                    .associate {
                        // A pair without a colon is skipped, and a value keeps any further colons.
                        // If a key repeats, `associate` keeps the last one. For example,
                        // "ref:ABC, src:qr" gives {ref=ABC, src=qr}.
                        val (key1, value) = it.split(":", limit = 2)
                        key1.trim() to value.trim()
                    }

            // The stored keys are trimmed but the requested key is not, so " ref" does not match
            // "ref". Any key that is not present gives null.
            params[key]
        }
    }

    /**
     * Closes both screens only when the current verification context is a
     * VerificationOptionActivity and SessionState.shouldCloseVerification is set; otherwise the
     * failure is ignored here.
     */
    override fun onFailure() {
        val ctx = VerificationListenerHolder.currentContext()
        if (ctx != null) {
            val activity = ctx as? VerificationOptionActivity
            if (activity != null && SessionState.shouldCloseVerification) {
                activity.finish()
                finish()
            }
        }
    }

    /**
     * Chooses the failure event by lockType and builds its text. When errorList is given, its
     * entries replace message: error messages for "PREREGISTER", error codes otherwise, joined
     * with "|". For example, codes "E1" and "E2" give "E1|E2". A null entry field adds "", and an
     * empty list sends "" even when message is set.
     */
    fun trackSignupFailure(
        message: String?,
        lockType: String?,
        errorList: ArrayList<ErrorItem>?,
    ) {
        var b: String = message ?: ""
        val li = ArrayList<String>()
        if (errorList != null) {
            for (e in errorList) {
                if (lockType == "PREREGISTER") {
                    li.add(e.message.orEmpty())
                    continue
                }
                li.add(e.code.orEmpty())
            }
            b = li.joinToString("|")
        }

        if (lockType == "PREREGISTER") {
            trackAnalyticsEvent("ma_signup_preregister_fail", errorMessage = b)
        } else {
            trackAnalyticsEvent("ma_signup_account_fail", errorMessage = b)
        }
    }

    /**
     * Works out the dial code, from the country matching selectedCountryIso or else countryCode,
     * then stores the full number and passes the code and local number to the view model form and
     * to the use case. For example, "+62" and "81234" give fullPhoneNumber "+6281234". A null
     * phoneNumber leaves fullPhoneNumber null.
     */
    fun requestPhoneOtp() {
        val viewModel = viewModel
        val code =
            if (selectedCountryIso.isNotEmpty()) {
                val iso = selectedCountryIso
                val country = OcrResultStore.countries?.first { it.isoCode == iso }
                "+${country?.dialCode}"
            } else {
                countryCode
            }
        fullPhoneNumber = if (phoneNumber != null) "$code$phoneNumber" else null
        viewModel.updateForm(
            countryCode = code,
            phoneNumber = phoneNumber,
        )
        viewModel.useCase.setPhoneNumber(phoneNumber)
    }

    /**
     * Stores the code, passes it to the view model form and the use case, and shows it in the
     * field. It then greys out and disables that field, removes its key listener and disables the
     * QR scan button, so the referral cannot be edited or scanned again.
     */
    fun setReferralCode(code: String?) {
        referralCode = code
        val viewModel = viewModel
        viewModel.updateForm(referralCode = referralCode)
        viewModel.useCase.setReferralCode(referralCode)
        (binding!! as ActivityRegisterProviderAdditionalDataBinding).etReferral.setText(code)
        val referralInput = (binding!! as ActivityRegisterProviderAdditionalDataBinding).etReferral
        referralInput.apply {
            setTextColor(getColorFromAttr(R_Res.attr.design_system_shade_graylish_blue, this@RegisterProviderAdditionalDataActivity))
            isFocusable = false
            isClickable = false
            isEnabled = false
            keyListener = null
        }
        (binding!! as ActivityRegisterProviderAdditionalDataBinding).ivScanQR.isEnabled = false
    }

    /**
     * The toast is shown with the style value 102.
     */
    fun showQrScanError() {
        val message = resources.getString(R_Res.string.msg_failed_get_value_qr)
        ToastHelper.show(this, message, 102)
    }

    /**
     * Provider registration starts only when the intent still carries parseable navigation data,
     * the result map is non-null and context is available. The device id, the map and a
     * ProviderRegisterCallback are passed on, with null for the third value.
     */
    override fun onResult(result: HashMap<String, String>?) {
        val navigationData: NavigationData? =
            Gson().fromJson(intent.extras?.getString("KEY_NAVIGATION"), NavigationData::class.java)
        if (navigationData != null && result != null) {
            val ctx = context
            if (ctx != null) {
                val viewModel = viewModel
                val deviceId = DeviceInfo.getDeviceId(ctx)
                val callback = ProviderRegisterCallback(this)
                viewModel.useCase.registerWithProvider(ctx, deviceId, null, result, callback)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Gson returns null for a null string, so a missing KEY_NAVIGATION extra leaves providerId
        // null.
        val navigationData: NavigationData? =
            Gson().fromJson(intent.extras?.getString("KEY_NAVIGATION"), NavigationData::class.java)
        if (navigationData != null) {
            providerId = navigationData.providerId
        }

        // Each handler receives this activity, and the observers are bound to its lifecycle, so
        // they stop delivering once it is destroyed.
        viewModel.registerResult.observe(this, Observer(RegisterResultHandler(this)))
        viewModel.registerError.observe(this, Observer(RegisterErrorHandler(this)))
        viewModel.usernameValidation.observe(this, Observer(UsernameValidationHandler(this)))
        viewModel.phoneValidation.observe(this, Observer(PhoneValidationHandler(this)))
        viewModel.referralValidation.observe(this, Observer(ReferralValidationHandler(this)))

        // This default has to be set before requestPhoneOtp below, which uses countryCode whenever
        // no country ISO is selected.
        countryCode = "+62"
        val b_ = binding!! as ActivityRegisterProviderAdditionalDataBinding
        // When the fragment is not found, this configuration is skipped and the country picker
        // gets no listener.
        phoneNumberFieldLazy.value?.let { phoneField ->
            phoneField.toolbarTitle = phoneField.getString(R.string.create_account_toolbar_title_country_code)
            phoneField.labelTitle = phoneField.getString(R.string.create_account_label_title_country)
            phoneField.searchHint = phoneField.getString(R.string.create_account_search_hint_country)
            phoneField.setPhoneHint(phoneField.getString(R.string.create_account_phone_hint))
            phoneField.listener = CountrySelectedListener(this)
        }

        if (selectedCountryIso.isNotEmpty()) {
            val iso = selectedCountryIso
            val country = OcrResultStore.countries?.first { it.isoCode == iso }
            if (country != null) {
                phoneNumberFieldLazy.value?.setSelectedCountry(country)
            }
        }

        // Runs before any text watcher is attached, so it pushes the current number and dial code
        // to the view model as the starting form state.
        requestPhoneOtp()

        // If no phone field fragment was found, or it is already added, the transaction only adds a
        // back stack entry.
        supportFragmentManager.commit {
            phoneNumberFieldLazy.value?.let { phoneNumberField ->
                if (!phoneNumberField.isAdded) {
                    add(
                        R.id.fragmentPhoneNumber,
                        phoneNumberField,
                        null,
                    )
                }
            }
            addToBackStack(null)
        }

        val navMessage: NavigationData? =
            Gson().fromJson(intent.extras?.getString("KEY_NAVIGATION"), NavigationData::class.java)
        // The type match ignores case, so "OTP" also starts verification. The identifier from the
        // navigation data is preferred as the externalId, with fullPhoneNumber as the fallback.
        // When the "register_social_auth" flow counts as a new verification, that flow name is
        // passed and back navigation is turned off.
        if (navMessage != null && navMessage.type.equals("otp", ignoreCase = true)) {
            firebase.auth.AuthState.listener = this
            val externalId = if (!navMessage.identifier.isNullOrEmpty()) navMessage.identifier else fullPhoneNumber
            val navigateBack = !NewVerificationUseCase.isNewVerification(this, "register_social_auth")
            val flowName =
                if (NewVerificationUseCase.isNewVerification(this, "register_social_auth")) "register_social_auth" else null
            VerificationActivity.start(
                context = this,
                type = "REGISTER_GOOGLE",
                externalId = externalId,
                isNavigateBack = navigateBack,
                isFromRegisterGoogle = NewVerificationUseCase.isNewVerification(this, "register_social_auth"),
                flow = flowName,
            )
        }

        val viewModel = viewModel
        // Pushes the referral code held at this point, which is null unless it was set earlier, so
        // the form and the use case start in step with the field.
        viewModel.updateForm(referralCode = referralCode)
        viewModel.useCase.setReferralCode(referralCode)

        // Restore referral from SessionState
        val lastMessage = SessionState.lastMessage
        if (!lastMessage.isNullOrBlank()) {
            // Restoring the referral locks the field. It happens before ReferralTextWatcher is
            // attached below, so the watcher does not see this setText.
            setReferralCode(lastMessage)
        }

        // Listeners are attached only after the form has been initialised and restored, so the
        // initial values above do not reach the watchers.
        b_.toolbar.setNavBackListener(BackNavigationListener(this, 2))

        b_.etUsername.addTextChangedListener(UsernameTextWatcher(this))

        b_.etReferral.addTextChangedListener(ReferralTextWatcher(this))

        b_.ivScanQR.setOnSingleClickListener(ScanQrClickListener(this))

        b_.btnCreateAccount.setOnSingleClickListener(CreateAccountClickListener(this))
    }

    /**
     * Cancelling and succeeding in verification need no handling in this activity; only onResult
     * and onFailure act.
     */
    override fun onCancel() {}

    override fun onSuccess() {}

    companion object {
        /** Read by the screen's Java listeners; it holds no state. */
        const val DEFAULT_FLAGS = 0
    }
}
