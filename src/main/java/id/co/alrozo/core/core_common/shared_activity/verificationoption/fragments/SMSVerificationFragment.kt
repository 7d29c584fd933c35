/*
 * Shows an OTP entry screen for SMS verification, asks the view model's gateway to send the code,
 * and, once phone permissions are granted, fills the code field from the last four digits of a
 * ringing call's number and then ends that call. The host is expected to call setRequestData and
 * applyOtpConfig before the view exists, because onViewCreated reads verificationItem and the
 * config fields to choose and bind either a box view or an edit-text view. runVerification picks a
 * request action from the actions map by the item's name, and the view model's requestResult is
 * observed for the outcome. authView, verificationItem and the warning flags are shared by the
 * view callbacks, the broadcast receiver and the interface methods.
 */
package id.co.alrozo.core.core_common.shared_activity.verificationoption.fragments

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.telecom.TelecomManager
import android.telephony.TelephonyManager
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import error.DetailedError
import error.SimpleError
import app.authinput.AuthBoxView
import app.authinput.AuthVerificationView
import app.authinput.AuthView
import app.main2.BaseFragment
import com.android.internal.telephony.ITelephony
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import app.binding3.VerificationBinding
import featuretoggle.FeatureToggles
import app.auth5.AuthGatewayImpl
import app.util.CommonHelpers
import app.util.ResendTimers
import id.co.alrozo.R
import id.co.alrozo.core.core_common.shared_activity.verificationoption.NewVerificationUseCase
import app.listeners.MultiplePermissionsListener2 as PermissionCallback
import app.navigation2.NavigationHelper
import app.config.CountdownInfo
import permission.PermissionChecker as PermissionRequester
import remoteconfig.AppConfig
import resource.Resource
import telecom.TelecomCompat
import verificationitems.AuthViewType
import app.verification.items.PhoneVerificationItem
import app.verification.items.VerificationStateBase
import app.common.viewmodel.VerificationOption
import verificationviewmodel.GeneralOtpRequestCallback
import verificationviewmodel.OtpRequestCallback
import verification.option.SmsVerificationViewModel
import verification.option.SmsVerificationViewModelFactory
import java.lang.reflect.Method
import java.util.Locale

class SMSVerificationFragment : BaseFragment<VerificationBinding>(), VerificationOptionView {
    /**
     * The factory builds the gateway from the application context, so the view model does not hold
     * this fragment's context.
     */
    val viewModel: SmsVerificationViewModel by viewModels {
        SmsVerificationViewModelFactory(AuthGatewayImpl(getHostContext().applicationContext))
    }
    var authView: AuthView? = null
    /**
     * Defaults to 3 and is overwritten by applyOtpConfig when the config supplies a retry limit;
     * the JvmName avoids a clash with the getRetryLimit override.
     */
    @get:JvmName("getRetryLimitValue") var retryLimit: Int = 3
    /**
     * Stays null unless the config provides a cooldown; runVerification copies it to the view
     * model only when it is non-null.
     */
    var cooldownMillis: Long? = null
    var keyBase: String? = null
    var suffix: String? = null
    var hasArgs: Boolean = false
    var flow: String = ""
    var editTextPrefix: String? = null
    var otpLengthOverride: Int? = null
    /**
     * Lazy, so the length is read once on first access; a verificationItem set after that has no
     * effect, and a missing item or length gives 6.
     */
    val otpLengthLazy: Lazy<Int> = lazy { verificationItem?.otpLength ?: 6 }
    /**
     * Raised each time onViewCreated starts a verification on its own; setAttemptCount does not
     * touch it.
     */
    @JvmField var attemptCount: Int = 0
    /**
     * Set by showWarning so that a recreated edit-text view starts verification again and keeps
     * the warning.
     */
    var warningPending: Boolean = false
    var isStandardized: Boolean = false
    /**
     * clearWarning turns this off, which stops onViewCreated from changing the warning box
     * visibility.
     */
    var warningVisible: Boolean = true

    // Fills the code field with the last four digits of the ringing number, then ends the call.
    val receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            try {
                val state: String? = intent.getStringExtra("state")
                val incomingNumber: String? = intent.getStringExtra("incoming_number")
                // Acts only on the ringing state with a real number; a missing extra, an empty
                // value or the literal text "null" is skipped.
                if (state == TelephonyManager.EXTRA_STATE_RINGING && incomingNumber != null && incomingNumber.length > 0 && incomingNumber != "null") {
                    // For a ringing number such as 0211234567 this gives 4567; a number shorter
                    // than four characters throws here and the catch below only prints it.
                    val lastDigits: String = incomingNumber.substring(incomingNumber.length - 4)
                    val view: AuthView? = authView
                    if (view != null) {
                        view.setText(lastDigits)
                    }
                    // The call is ended only after the digits have been written to the view.
                    answerIncomingCall(this@SMSVerificationFragment)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

    }
    /**
     * Lets onDestroyView unregister the receiver only when the permission callback registered it.
     */
    var receiverRegistered: Boolean = false
    /**
     * Filled only through setRequestData; any other VerificationStateBase subtype is ignored.
     */
    var verificationItem: PhoneVerificationItem? = null

    // Keyed by the request type of the verification item.
    val actions: HashMap<String, () -> Unit> = hashMapOf<String, () -> Unit>(
        "Unspecified" to {
            val model = viewModel
            val item: PhoneVerificationItem? = verificationItem
            val customPhoneNumber: String? = item?.customPhoneNumber
            val type2fa: String = item?.type2fa ?: ""
            // The request is marked first, and the send goes ahead only if ResendTimers still
            // allows a request for SMS, so a refused check sends nothing and leaves the loading
            // state as it was.
            ResendTimers.markRequested(VerificationOption.SMS, true)
            if (ResendTimers.canRequest(VerificationOption.SMS)) {
                model.loadingState.value = Resource.Loading()
                val callback = OtpRequestCallback(model)
                // With no custom number the gateway sends to the account's own number; otherwise
                // it sends to the given number.
                if (customPhoneNumber.isNullOrEmpty()) {
                    model.gateway.sendSmsOtp(callback, type2fa)
                } else {
                    model.gateway.sendOtpToPhone(customPhoneNumber, type2fa, callback)
                }
            }
        },
        "General" to {
            val model = viewModel
            val item: PhoneVerificationItem? = verificationItem
            val type2fa: String? = item?.type2fa
            val identifier: String? = item?.identifier
            val currentFlow: String = flow
            val currentSuffix: String = suffix ?: ""
            ResendTimers.markRequested(VerificationOption.SMS, true)
            if (ResendTimers.canRequest(VerificationOption.SMS)) {
                model.loadingState.value = Resource.Loading()
                val callback = GeneralOtpRequestCallback(model)
                // With an empty flow the plain send is used; applyOtpConfig sets flow from the
                // item's type2fa whenever a config is present.
                if (currentFlow.isEmpty()) {
                    model.gateway.sendOtp(type2fa, "sms", type2fa, identifier, callback)
                } else {
                    model.gateway.sendOtpWithFlow(type2fa, "sms", type2fa, identifier, currentFlow, currentSuffix, callback)
                }
            }
        }
    )
    /**
     * Lazy like otpLengthLazy: it uses the custom number when one is present, otherwise the
     * primary address, and masks the result when the item is marked primary.
     */
    val displayPhoneNumber: Lazy<String?> = lazy {
        val customPhoneNumber: String? = verificationItem?.customPhoneNumber
        val phoneNumber: String? = if (customPhoneNumber.isNullOrEmpty()) CommonHelpers.getPrimaryAddress() else verificationItem?.customPhoneNumber
        val item: PhoneVerificationItem? = verificationItem
        if (item != null && item.primary) CommonHelpers.maskPhoneNumber(phoneNumber) else phoneNumber
    }

    override fun clearWarning() {
        this.warningVisible = false
        this.warningPending = false
    }

    /**
     * Returns the lazy length only; callers prefer otpLengthOverride when the config set one.
     */
    fun getOtpLength(): Int {
        return this.otpLengthLazy.value
    }

    override fun createBinding(): VerificationBinding {
        return VerificationBinding.inflate(layoutInflater)
    }

    override fun getOtpKey(): String {
        // Standardized mode builds the key from the prefix, so with no keyBase the key is sms_otp;
        // otherwise the fixed sms_pin is used.
        val key: String = if (this.isStandardized) "${this.getPrefix()}_otp" else "sms_pin"
        return key
    }

    override fun getPrefix(): String {
        return this.keyBase ?: "sms"
    }

    override fun getRetryLimit(): Int {
        return this.retryLimit
    }

    override fun getShortTitle(): String {
        // When the fragment is not added it returns an empty string instead of reading resources.
        val title: String = if (this.isAdded) this.resources.getString(R.string.sms_verification_short_title) else ""
        return title
    }

    override fun getTitle(): String {
        val title: String = this.resources.getString(R.string.general_verify_sms)
        return title
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregistering is tied to the view lifecycle because the receiver writes into authView.
        if (this.receiverRegistered) {
            val activity = this.activity
            if (activity != null) {
                activity.unregisterReceiver(this.receiver)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Clears any view left over from an earlier view creation before a new one may replace it.
        this.authView?.clear()
        this.requestPhonePermissions()
        // A missing item or any other component type builds no view, so nothing is added to
        // contentFrame below.
        when (verificationItem?.componentType) {
            AuthViewType.BOX -> {
                val boxView = AuthBoxView(this.getHostContext())
                this.authView = boxView
                // A length from the config takes priority over the item's length; for example an
                // override of 4 wins over an item length of 6.
                val otpLength: Int = this.otpLengthOverride ?: this.getOtpLength()
                val title: String = this.resources.getString(R.string.general_enter_otp_code)
                val warning: String = this.resources.getString(R.string.general_sms_verification_auth_warning, this.displayPhoneNumber.value)
                val submitCallback = SMSVerificationSubmitCallback(this)
                // The box variant starts verification straight away, with no condition.
                boxView.bind(SimpleError(otpLength, title, warning, submitCallback, 2131232252), VerificationOption.PHONE)
                this.runVerification()
            }
            AuthViewType.EDIT_TEXT -> {
                val editTextView = AuthVerificationView(this.getHostContext())
                this.authView = editTextView
                val otpLength: Int = this.otpLengthOverride ?: this.getOtpLength()
                // The subtitle and warning texts depend on isStandardized, and each embeds the
                // same OTP length and displayed number used above.
                val subtitle: String = if (this.isStandardized) this.resources.getString(R.string.standardization_sms_verification_auth_edit_text_subtitle, this.otpLengthOverride ?: this.getOtpLength()) else this.resources.getString(R.string.sms_verification_authedittext_subtitle_general, this.otpLengthOverride ?: this.getOtpLength())
                val warning: String = if (this.isStandardized) this.resources.getString(R.string.standardization_sms_verification_auth_edit_text_warning, this.displayPhoneNumber.value) else this.resources.getString(R.string.sms_verification_authedittext_warning_general, this.displayPhoneNumber.value)
                val uuidCallback = SMSVerificationUuidCallback(this)
                val prefix: String? = this.editTextPrefix
                val prefixText: String = if (prefix.isNullOrEmpty()) "" else this.resources.getString(R.string.verification_auth_edit_text_general_prefix, this.editTextPrefix)
                val resendCallback = SMSVerificationResendCallback(this)
                editTextView.bind(DetailedError(otpLength, subtitle, warning, uuidCallback, prefixText, resendCallback), VerificationOption.SMS)
                val customPhoneNumber: String? = verificationItem?.customPhoneNumber
                if (!customPhoneNumber.isNullOrEmpty()) {
                    val item: PhoneVerificationItem? = verificationItem
                    val phoneNumber: String = item?.customPhoneNumber ?: ""
                    val required: Boolean = item != null && item.required
                    // Matches a number that starts with +62 or 62 followed by at least nine
                    // digits, for example +628123456789; a number starting with 08 does not match.
                    val isIndonesianNumber: Boolean = !(phoneNumber == "" || Regex("^(\\+62|62)\\d{9,}").find(phoneNumber) == null)
                    val whatsappAvailable: Boolean = AppConfig.waOtpAvailable.value == true
                    val waOtpEnabled: Boolean = FeatureToggles.isEnabled(null, "wa_otp")
                    val methods = NewVerificationUseCase.availableMethods(NewVerificationUseCase.loadConfig(this.getHostContext(), flow))
                    val methodNames = ArrayList<String>(methods.size)
                    for (method in methods) {
                        methodNames.add(method.toString().lowercase(Locale.ROOT))
                    }
                    val hasWhatsapp: Boolean = methodNames.contains("whatsapp")
                    // For example, an Indonesian number with WhatsApp OTP available and toggled on
                    // starts verification when not standardized, or when standardized and the
                    // flow's methods include whatsapp. A required item or a pending warning also
                    // starts it, whatever the number.
                    if ((isIndonesianNumber && whatsappAvailable && waOtpEnabled && (hasWhatsapp || !isStandardized)) || required || warningPending) {
                        attemptCount = attemptCount + 1
                        this.runVerification()
                    }
                } else {
                    val item: PhoneVerificationItem? = verificationItem
                    if ((item != null && item.required) || warningPending) {
                        attemptCount = attemptCount + 1
                        this.runVerification()
                    }
                }
            }
            else -> {
            }
        }

        // The warning box is shown unless the item is verified; a missing item or verified flag
        // counts as verified and shows the box.
        if (this.warningVisible) {
            val currentView: AuthView? = this.authView
            if (currentView != null) {
                currentView.setWarningBoxVisibility(verificationItem?.verified ?: true)
            }
        }
        if (this.authView != null) {
            // Clearing first keeps a single auth view in the frame after the view is created
            // again.
            binding!!.contentFrame.removeAllViews()
            binding!!.contentFrame.addView(this.authView)
        }
        val item: PhoneVerificationItem? = verificationItem
        if (item != null) {
            // If the item carries a resend callback, it is invoked on every view creation.
            val kind: VerificationOptionView.ResendCallback? = item.kind
            if (kind != null) {
                kind.onResend()
            }

        }
        val currentItem: PhoneVerificationItem? = this.verificationItem
        if (currentItem != null) {
            val phoneNumber: String? = currentItem.customPhoneNumber
            // A custom number matching the same +62 pattern hides the warning box, which overrides
            // the visibility set just above.
            if (phoneNumber != null && phoneNumber.length > 0 && !(phoneNumber == "" || Regex("^(\\+62|62)\\d{9,}").find(phoneNumber) == null)) {
                this.authView?.setWarningBoxVisibility(false)
            }
        }
        val resultObserver = SMSVerificationStateLambda(this)
        // The observer is tied to the view lifecycle, so results stop arriving after
        // onDestroyView.
        viewModel.requestResult.observe(viewLifecycleOwner, Observer(resultObserver))
        this.requestPhonePermissions()
    }

    override fun openChangePhoneNumber() {
        val extras = hashMapOf("CHANGE_DATA" to "LOST_CREDENTIAL")
        NavigationHelper.startActivity(this.getHostContext(), "id.co.alrozo.feature.account.ui.setting_account.myprofile.change_data.change_phone_number.ChangePhoneNumberActivity", extras)
    }

    fun requestPhonePermissions() {
        val systemService: Any = this.getHostContext().getSystemService("phone")
        // The permission request is skipped for one SIM state value, so in that state the receiver
        // is never registered.
        if ((systemService as TelephonyManager).simState != 1) {
            val callback = object : PermissionCallback {
                override fun onPermissionsChecked(response: MultiplePermissionsReport?) {
                    // The receiver is registered only if every permission was granted and the view
                    // still exists when the answer comes back.
                    if (response?.areAllPermissionsGranted() == true && this@SMSVerificationFragment.view != null) {
                        val filter = IntentFilter()
                        filter.addAction("android.intent.action.PHONE_STATE")
                        val activity = this@SMSVerificationFragment.activity
                        if (activity != null) {
                            activity.registerReceiver(this@SMSVerificationFragment.receiver, filter)
                        }

                        this@SMSVerificationFragment.receiverRegistered = true
                    }
                }

                override fun onError(e: Exception) {
                }

                override fun onRationaleRequested(token: PermissionToken?) {
                }

            }
            // These three permissions allow reading the ringing number and ending the call.
            val permissions: ArrayList<String> = arrayListOf("android.permission.READ_PHONE_STATE", "android.permission.READ_CALL_LOG", "android.permission.CALL_PHONE")
            PermissionRequester.request(this.getHostContext(), permissions, callback)
        }
    }

    override fun runVerification() {
        // Copying the cooldown before sending means the view model's resend timeout is in place
        // for this request.
        val cooldown: Long? = this.cooldownMillis
        if (cooldown != null) {
            viewModel.resendTimeoutMillis = cooldown
        }
        // Each run empties the entered code and resets the warning box from the item's verified
        // flag.
        this.authView?.clear()
        val item: PhoneVerificationItem? = verificationItem
        this.authView?.setWarningBoxVisibility(item?.verified ?: true)
        val currentItem: PhoneVerificationItem? = verificationItem
        if (currentItem != null) {
            // An item whose name matches neither key sends no request.
            val action = actions.get(currentItem.name)
            if (action != null) {
                action.invoke()
            }

        }
    }

    override fun setAttemptCount(count: Int) {
    }

    /**
     * hasArgs and isStandardized are set even when config is null; the other fields change only
     * when a config is given.
     */
    override fun applyOtpConfig(config: CountdownInfo?, isStandardizationOtp: Boolean) {
        this.hasArgs = config != null
        this.isStandardized = isStandardizationOtp
        if (config != null) {
            try {
                flow = verificationItem?.type2fa ?: ""
                val limit = config.retryLimit
                if (limit != null) {
                    retryLimit = limit.toInt()
                }
                val length = config.otpLength
                if (length != null) {
                    otpLengthOverride = length.toInt()
                }
                val cooldownSeconds = config.cooldownSeconds
                if (cooldownSeconds != null) {
                    // Seconds become milliseconds, for example a cooldown of 45 becomes 45000.
                    cooldownMillis = (cooldownSeconds.toInt() * 1000).toLong()
                }
                val prefix: String? = config.prefix
                if (prefix != null) {
                    editTextPrefix = prefix
                }
                val key: String? = config.keyBase
                if (key != null) {
                    keyBase = key
                }
            } catch (e: Exception) {
                // Any failure while converting restores a limit of 3, drops the length override
                // and sets a 60-second cooldown, but keeps any prefix or key already assigned.
                retryLimit = 3
                otpLengthOverride = null
                cooldownMillis = 60000L
            }
        }
    }

    override fun setRequestData(data: VerificationStateBase) {
        if (data is PhoneVerificationItem) {
            verificationItem = data
        }
    }

    override fun showError(message: String) {
        val view: AuthView? = this.authView
        if (view != null) {
            view.setFailedView(message)
        }
    }

    override fun showWarning() {
        // The flag is set even when no view exists yet, so onViewCreated can act on it later.
        this.warningPending = true
        val view: AuthView? = this.authView
        if (view != null) {
            view.setWarningBoxVisibility(true)
        }
    }

    companion object {
        // Ends the ringing call once its number has been read.
        @JvmStatic
        fun answerIncomingCall(fragment: SMSVerificationFragment) {
            // From API 28 the call is ended through TelecomManager, and only when
            // ANSWER_PHONE_CALLS is granted; otherwise the call keeps ringing.
            if (Build.VERSION.SDK_INT >= 28) {
                val telecomManager: TelecomManager? = fragment.getHostContext().getSystemService("telecom") as TelecomManager?
                if (telecomManager != null && ContextCompat.checkSelfPermission(fragment.getHostContext(), "android.permission.ANSWER_PHONE_CALLS") == 0) {
                    TelecomCompat.endCall(telecomManager)
                }
            } else {
                try {
                    val systemService: Any = fragment.getHostContext().getSystemService("phone")
                    val manager = systemService as TelephonyManager
                    // Below API 28, getITelephony is looked up by reflection on the manager's
                    // runtime class and made accessible; any failure is caught and ignored.
                    val declaredMethod: Method = Class.forName(manager.javaClass.name).getDeclaredMethod("getITelephony")
                    declaredMethod.isAccessible = true
                    val telephony = declaredMethod.invoke(manager) as ITelephony
                    telephony.a()
                } catch (e: Exception) {
                    e.message
                }

            }
        }

    }

}
