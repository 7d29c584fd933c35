/*
 * Runs phone-number verification inside a host screen. It starts with a call flow, in which the
 * last four digits of the incoming caller's number fill the code input, and falls back to SMS.
 * verificationType picks the flow (1 call, 2 SMS), and each getter branches on it. runVerification
 * dispatches to request lambdas chosen by formData.name, and a second call-flow request switches
 * to SMS through showVerificationView. formData must arrive through setRequestData before
 * onViewCreated, because the flow choice, the cached masked number and the SMS cell count all read
 * it. Request outcomes come back through the view model's result, while codes typed into the SMS
 * views go to formData.option.
 */
package id.co.alrozo.core.core_common.shared_activity.verificationoption.fragments

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.telecom.TelecomManager
import android.telephony.TelephonyManager
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import app.api4.ApiResult
import app.auth5.AuthGatewayImpl
import app.authinput.AuthBoxView
import app.authinput.AuthVerificationView
import app.authinput.AuthView
import app.main2.BaseFragment
import app.common.viewmodel.VerificationOption
import com.android.internal.telephony.ITelephony
import telecom.TelecomCompat
import app.config.CountdownInfo
import app.binding3.VerificationBinding
import error.DetailedError
import error.ErrorInfo
import error.SimpleError
import id.co.alrozo.R
import app.navigation2.NavigationHelper
import permission.PermissionChecker
import verification.option.PhoneOnlyVerificationViewModel
import verification.option.PhoneOnlyVerificationViewModelFactory
import verification.option.PhoneResendCallback
import verification.option.PhoneTokenCallback
import verification.option.PhoneVerificationCallback
import verification.option.PhoneVerificationPermissionListener
import verification.option.PhoneVerificationResendListener
import verification.option.PhoneVerificationSuccessCallback
import app.verification.items.PhoneVerificationItem
import app.verification.items.VerificationStateBase
import app.util.CommonHelpers
import app.util.ResendTimers
import util.hideKeyboard

@Suppress("NAME_SHADOWING", "KotlinConstantConditions", "UNCHECKED_CAST")
class PhoneVerificationFragment : BaseFragment<VerificationBinding>(), VerificationOptionView {
    /**
     * Created on first access. The factory gives the view model an AuthGatewayImpl built from the
     * application context instead of the host activity.
     */
    private val viewModel: PhoneOnlyVerificationViewModel by viewModels {
        val gateway = AuthGatewayImpl(hostContext.applicationContext)
        PhoneOnlyVerificationViewModelFactory(gateway)
    }
    /**
     * Cell count for the call flow, matching the four trailing digits that the incoming-call
     * receiver copies into the input.
     */
    private val inputItemCountCitcall = 4
    /**
     * Cell count for the SMS flow, taken from formData.countryCode, or 6 when formData or that
     * field is null. Because it is lazy, the first read fixes it.
     */
    private val inputItemCount by lazy { this.formData?.countryCode ?: 6 }
    /**
     * Cached on first use. It prefers a non-empty customPhoneNumber, otherwise
     * CommonHelpers.getPrimaryAddress(), and passes the result through
     * CommonHelpers.maskPhoneNumber for the warning texts.
     */
    private val maskedPhoneNumber by lazy {
        val formData = this.formData
        val customPhoneNumber = formData?.customPhoneNumber
        val phoneNumber =
            if (customPhoneNumber == null || customPhoneNumber.isEmpty()) CommonHelpers.getPrimaryAddress()
            else {
                val formData = this.formData
                formData?.customPhoneNumber
            }

        CommonHelpers.maskPhoneNumber(phoneNumber)
    }

    // Requests for call verification, keyed by the request name
    private val secondaryActions: HashMap<String, () -> Unit> = hashMapOf(
        "Unspecified" to {
            val viewModel = this@PhoneVerificationFragment.viewModel
            val formData = this.formData
            val customPhoneNumber = formData?.customPhoneNumber
            val type2fa = formData?.type2fa
            val channel = VerificationOption.PHONE
            // Marks the phone channel in ResendTimers, then sends only when isCooldownActive
            // returns true. Otherwise the lambda does nothing more.
            ResendTimers.setChannelVerified(channel, true)
            if (ResendTimers.isCooldownActive(channel)) {
                // Resets the shared result to Empty before the request, so the previous outcome is
                // no longer the current value.
                viewModel.mutableResult.value = ApiResult.Empty()
                val callback = PhoneResendCallback(viewModel)
                // With no custom number, sendCallOtp is called without a number; otherwise
                // sendCall is given the custom number. Both report through PhoneResendCallback.
                if (customPhoneNumber == null || customPhoneNumber.isEmpty()) {
                    viewModel.repository.sendCallOtp(callback, type2fa)
                } else {
                    viewModel.repository.sendCall(customPhoneNumber, type2fa, callback)
                }
            }
        },
        "ChangeData" to {
            val viewModel = this@PhoneVerificationFragment.viewModel
            val formData = this.formData
            val type2fa = formData?.type2fa ?: ""
            val channel = VerificationOption.PHONE
            ResendTimers.setChannelVerified(channel, true)
            if (ResendTimers.isCooldownActive(channel)) {
                viewModel.mutableResult.value = ApiResult.Empty()
                // The change-data call request reports through PhoneTokenCallback rather than
                // PhoneResendCallback, and never uses the custom number.
                val callback = PhoneTokenCallback(viewModel)
                viewModel.repository.sendCallChangeOtp(type2fa, type2fa, callback)
            }
        }
    )

    // Requests for SMS verification, keyed by the request name
    private val primaryActions: HashMap<String, () -> Unit> = hashMapOf(
        "Unspecified" to {
            val viewModel = this@PhoneVerificationFragment.viewModel
            val formData = this.formData
            val customPhoneNumber = formData?.customPhoneNumber
            val type2fa = formData?.type2fa ?: ""
            val channel = VerificationOption.PHONE
            ResendTimers.setChannelVerified(channel, true)
            if (ResendTimers.isCooldownActive(channel)) {
                viewModel.mutableResult.value = ApiResult.Empty()
                // Same ResendTimers guard as the call lambdas. With no custom number sendSmsOtp is
                // used, otherwise sendOtpToPhone targets the custom number.
                val callback = PhoneVerificationCallback(viewModel)
                if (customPhoneNumber == null || customPhoneNumber.isEmpty()) {
                    viewModel.repository.sendSmsOtp(callback, type2fa)
                } else {
                    viewModel.repository.sendOtpToPhone(customPhoneNumber, type2fa, callback)
                }
            }
        },
        "ChangeData" to {
            val viewModel = this@PhoneVerificationFragment.viewModel
            val formData = this.formData
            val type2fa = formData?.type2fa ?: ""
            val channel = VerificationOption.PHONE
            ResendTimers.setChannelVerified(channel, true)
            if (ResendTimers.isCooldownActive(channel)) {
                viewModel.mutableResult.value = ApiResult.Empty()
                // Change-data SMS requests report through PhoneVerificationSuccessCallback and
                // ignore customPhoneNumber.
                val callback = PhoneVerificationSuccessCallback(viewModel)
                viewModel.repository.sendSmsChangeOtp(callback, type2fa)
            }
        }
    )

    /**
     * Set by setRequestData only for a PhoneVerificationItem. While it is null, the actions find
     * no name and the views fall back to their defaults.
     */
    var formData = null as PhoneVerificationItem?
    private var otpRequested = false
    /**
     * The active code input. It is replaced each time onViewCreated or showVerificationView builds
     * a new one, and the receiver and showError write to it only when it is present.
     */
    var otpView = null as AuthView?

    override fun getOtpKey() =
        when (verificationType) {
            // Key under which the entered code is sent to formData.option. Like the getters below,
            // any verificationType other than 1 or 2 throws NoWhenBranchMatchedException.
            1 -> "call_pin"
            2 -> "sms_pin"
            else -> throw NoWhenBranchMatchedException()
        }

    override fun getPrefix() =
        when (verificationType) {
            1 -> "citcall"
            2 -> "sms"
            else -> throw NoWhenBranchMatchedException()
        }

    /**
     * Retry allowance per flow: 1 for the call flow, 3 for SMS.
     */
    override fun getRetryLimit() =
        when (verificationType) {
            1 -> 1
            2 -> 3
            else -> throw NoWhenBranchMatchedException()
        }

    /**
     * Countdown configuration is accepted from the interface but not used by this fragment.
     */
    override fun applyOtpConfig(config: CountdownInfo?, override: Boolean) = Unit

    override fun clearWarning() = Unit

    override fun getShortTitle(): String =
        when (verificationType) {
            1 -> resources.getString(R.string.citcall_verification_short_title)
            2 -> resources.getString(R.string.sms_verification_short_title)
            else -> throw NoWhenBranchMatchedException()
        }

    override fun getTitle(): String =
        when (verificationType) {
            1 -> resources.getString(R.string.citcall_verification_title)
            2 -> resources.getString(R.string.general_verify_sms)
            else -> throw NoWhenBranchMatchedException()
        }

    /**
     * Starts the change-phone-number activity by class name through NavigationHelper, passing
     * CHANGE_DATA set to LOST_CREDENTIAL.
     */
    override fun openChangePhoneNumber() {
        val map = hashMapOf<String, String>()
        map["LOST_PHONE_NUMBER"] = true.toString()
        NavigationHelper.startActivity(
            hostContext,
            "id.co.alrozo.feature.account.ui.setting_account.myprofile.change_data.change_phone_number.ChangePhoneNumberActivity",
            hashMapOf<String, String?>("CHANGE_DATA" to "LOST_CREDENTIAL")
        )
    }

    /**
     * Passes formData.verified to setWarningBoxVisibility, using true when data is missing, then
     * requests a code for the current flow.
     */
    override fun runVerification() {
        val otpView = this.otpView
        if (otpView != null) {
            val formData = this.formData
            val verified = formData?.verified ?: true
            otpView.setWarningBoxVisibility(verified)
        }
        when (verificationType) {
            // The first invocation in the call flow records otpRequested and runs the call action.
            // Every later invocation takes the switch branch.
            1 -> if (otpRequested) {
                // A second request switches from call to SMS verification
                this.otpView?.clear()
                verificationType = 2
                // For component type 1, showVerificationView calls runVerification again, which
                // now takes branch 2 and sends the SMS request.
                showVerificationView()
                val formData = this.formData
                formData?.kind?.onResend()
            } else {
                otpRequested = true
                val formData = this.formData
                val name = formData?.name
                // A name other than Unspecified or ChangeData, including a missing name, matches
                // no action and sends nothing.
                val secondaryAction = secondaryActions[name ?: ""]
                if (secondaryAction != null) {
                    secondaryAction()
                }
            }
            2 -> {
                val formData = this.formData
                val name = formData?.name
                // The SMS branch has no otpRequested gate, so each invocation tries again, subject
                // only to the ResendTimers check inside the action.
                val primaryAction = primaryActions[name ?: ""]
                if (primaryAction != null) {
                    primaryAction()
                }
            }
        }
    }

    override fun setAttemptCount(count: Int) = Unit

    /**
     * Other VerificationStateBase subtypes are ignored and leave formData unchanged.
     */
    override fun setRequestData(data: VerificationStateBase) {
        if (data is PhoneVerificationItem) {
            formData = data
        }
    }

    /**
     * The error is dropped when no input view exists yet.
     */
    override fun showError(error: String) {
        val otpView = this.otpView
        if (otpView != null) {
            otpView.setFailedView(error)
        }
    }

    override fun showWarning() = Unit

    // 1: call verification, 2: SMS verification
    private var verificationType = 1

    /**
     * mode is shared by all instances. onViewCreated sets it to 1 when it chooses the call flow,
     * and showVerificationView sets it to 2.
     */
    companion object {
        var mode = 1
        /**
         * On API 28 and later, the ringing call is answered through TelecomManager, but only when
         * the service exists and ANSWER_PHONE_CALLS is granted (0 is
         * PackageManager.PERMISSION_GRANTED). Otherwise nothing happens.
         */
        fun answerIncomingCall(fragment: PhoneVerificationFragment) {
            when {
                Build.VERSION.SDK_INT >= 28 -> {
                    val manager = fragment.hostContext.getSystemService("telecom") as TelecomManager?
                    if (manager != null && ContextCompat.checkSelfPermission(fragment.hostContext, "android.permission.ANSWER_PHONE_CALLS") == 0) {
                        TelecomCompat.answerRingingCall(manager)
                    }
                }
                else -> {
                    // Below API 28, TelephonyManager's private getITelephony is reached by
                    // reflection and made accessible. Any failure, such as a missing method or a
                    // failed cast, is caught and discarded.
                    try {
                        val telephonyManager = fragment.hostContext.getSystemService("phone") as TelephonyManager
                        val klass = Class.forName(telephonyManager.javaClass.name)
                        val method = klass.getDeclaredMethod("getITelephony")
                        method.isAccessible = true
                        val telephony = method.invoke(telephonyManager) as ITelephony
                        telephony.a()
                    } catch (e: Exception) {
                        e.message
                    }
                }
            }
        }
    }

    /**
     * Guards unregisterReceiver in onDestroyView, so it must be true only while
     * incomingCallReceiver is registered.
     */
    var receiverRegistered = false
    /**
     * Reads phone-state broadcasts and acts only on the RINGING state with a non-empty caller
     * number. It then fills the input and answers the call.
     */
    val incomingCallReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            try {
                val stateStr = intent.getStringExtra("state")
                val incomingNumber = intent.getStringExtra("incoming_number")
                if (stateStr == TelephonyManager.EXTRA_STATE_RINGING && incomingNumber != null && incomingNumber.length > 0) {
                    // The literal text "null" counts as no number.
                    if (incomingNumber == "null") {
                        return
                    }
                    // The code is the last four digits of the caller's number
                    val startIndex = incomingNumber.length - 4
                    // For incoming_number "+6221500123456" (14 characters), startIndex is 10 and
                    // the code is "3456". A number shorter than four characters makes substring
                    // throw, and the catch below logs it.
                    val displayNumber = incomingNumber.substring(startIndex)
                    otpView?.setText(displayNumber)
                    answerIncomingCall(this@PhoneVerificationFragment)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val formData = this.formData
        val customPhoneNumber = formData?.customPhoneNumber

        // Same number choice as maskedPhoneNumber but unmasked. It is used here only to pick the
        // flow.
        val primaryAddress =
            if (customPhoneNumber == null || customPhoneNumber.isEmpty()) {
                CommonHelpers.getPrimaryAddress()
            } else {
                this.formData?.customPhoneNumber.toString()
            }

        // Only a 62 or +62 prefix followed by at least nine digits, all the way to the end, takes
        // the call flow. For example, "+628123456789" matches, while "08123456789" or a number
        // containing spaces goes to SMS.
        if (primaryAddress.matches(Regex("^(\\+62|62)\\d{9,}"))) {
            val channel = VerificationOption.PHONE
            mode = 1
            // A missing componentType becomes 0, which matches neither branch, so no view is built
            // and otpView keeps its previous value.
            val componentType = this.formData?.componentType ?: 0
            when (componentType) {
                1 -> {
                    val context = this.hostContext
                    val boxView = AuthBoxView(context)
                    otpView = boxView
                    val inputItemCount = this.inputItemCountCitcall
                    val subtitle = resources.getString(
                        R.string.citcall_verification_auth_subtitle,
                        inputItemCount
                    )
                    val warning = resources.getString(
                        R.string.citcall_verification_auth_warning,
                        maskedPhoneNumber
                    )
                    val chooseAnotherOptionAction = PhoneVerificationSubmitCallback(this)
                    val simpleError = SimpleError(
                        inputItemCount,
                        subtitle,
                        warning,
                        chooseAnotherOptionAction,
                        2131231840
                    )
                    boxView.bind(simpleError, channel)
                    runVerification()
                }

                // The edit-text variant does not call runVerification here. Instead the view is
                // bound with PhoneVerificationResendListener.
                2 -> {
                    val context = this.hostContext
                    val verificationView = AuthVerificationView(context)
                    otpView = verificationView
                    val inputItemCount = this.inputItemCountCitcall
                    val subtitle = resources.getString(
                        R.string.citcall_verification_authedittext_subtitle,
                        inputItemCount
                    )
                    val warning = resources.getString(
                        R.string.citcall_verification_authedittext_warning,
                        maskedPhoneNumber,
                        inputItemCount
                    )
                    val chooseAnotherMethodText = PhoneVerificationRetryCallback(this)
                    val enterOtpCode = resources.getString(R.string.enter_otp_code)
                    val resendListener = PhoneVerificationResendListener(this)
                    val detailedError = DetailedError(
                        inputItemCount,
                        subtitle,
                        warning,
                        chooseAnotherMethodText,
                        enterOtpCode,
                        "",
                        false,
                        resendListener
                    )
                    verificationView.bind(detailedError, channel)
                }
            }
            val otpView = this.otpView
            if (otpView != null) {
                (binding!! as VerificationBinding).contentFrame.run {
                    removeAllViews()
                    addView(otpView)
                }
            }
        } else {
            // Numbers outside the pattern skip the call flow and make the same switch to SMS as a
            // second call request.
            otpView?.clear()
            verificationType = 2
            showVerificationView()
            this.formData?.kind?.onResend()
        }
        val result = viewModel.result
        val resultObserver = PhoneVerificationStateLambda(this)
        // Observing with viewLifecycleOwner ties the observer to the view's lifetime, so a
        // recreated view registers a fresh observer.
        result.observe(viewLifecycleOwner) { resultObserver.invoke(it) }
        val telephonyManager = hostContext.getSystemService("phone") as TelephonyManager
        val simState = telephonyManager.simState
        // Phone-state, call-log and call permissions are requested unless the SIM state is 1,
        // TelephonyManager.SIM_STATE_ABSENT.
        if (simState != 1) {
            val permissions = listOf(
                "android.permission.READ_PHONE_STATE",
                "android.permission.READ_CALL_LOG",
                "android.permission.CALL_PHONE"
            )
            val listener = PhoneVerificationPermissionListener(this)
            PermissionChecker.request(hostContext, permissions, listener)
        }
    }

    /**
     * Builds the SMS input for formData.componentType and installs it in the content frame. Its
     * callbacks use getOtpKey(), so callers set verificationType to 2 first.
     */
    fun showVerificationView() {
        mode = 2
        val componentType = this.formData?.componentType ?: 0
        when (componentType) {
            1 -> {
                val context = this.hostContext
                val boxView = AuthBoxView(context)
                otpView = boxView
                val inputItemCount = this.inputItemCount
                val subtitle = resources.getString(R.string.general_enter_otp_code)
                val warning = resources.getString(
                    R.string.general_sms_verification_auth_warning,
                    maskedPhoneNumber
                )
                // Hides the keyboard when the input reports an error, then forwards the code to
                // formData.option keyed by getOtpKey(). For example, value "123456" becomes
                // {sms_pin=123456} with channel "sms".
                val chooseAnotherOptionAction = object : ErrorInfo.ErrorCallback {
                    override fun onResult(value: String, error: Boolean) {
                        if (error) {
                            hideKeyboard(this@PhoneVerificationFragment)
                        }
                        val formData = this@PhoneVerificationFragment.formData
                        val option = formData?.option
                        if (option != null) {
                            val otpKey = getOtpKey()
                            val pairs = arrayOf(otpKey to value)
                            val otpData = hashMapOf(*pairs)
                            option.onResult(otpData, error, "sms")
                        }
                    }
                }
                val simpleError = SimpleError(
                    inputItemCount,
                    subtitle,
                    warning,
                    chooseAnotherOptionAction,
                    2131232252
                )
                boxView.bind(simpleError, VerificationOption.PHONE)
                runVerification()
            }
            2 -> {
                val context = this.hostContext
                val verificationView = AuthVerificationView(context)
                otpView = verificationView
                val inputItemCount = this.inputItemCount
                val subtitle = resources.getString(
                    R.string.sms_verification_authedittext_subtitle,
                    this.inputItemCount
                )
                val warning = resources.getString(
                    R.string.sms_verification_authedittext_warning,
                    this.inputItemCount,
                    maskedPhoneNumber
                )
                // Same forwarding as the box variant, but without hiding the keyboard.
                val chooseAnotherOptionAction = object : ErrorInfo.ErrorCallback {
                    override fun onResult(value: String, error: Boolean) {
                        val formData = this@PhoneVerificationFragment.formData
                        val option = formData?.option
                        if (option != null) {
                            val otpKey = getOtpKey()
                            val pairs = arrayOf(otpKey to value)
                            val otpData = hashMapOf(*pairs)
                            option.onResult(otpData, error, "sms")
                        }
                    }
                }
                val enterOtpCode = resources.getString(R.string.enter_otp_code)
                // The view's resend action re-enters runVerification, which in the SMS flow sends
                // another request on each use.
                val resendAction = object : ErrorInfo.ErrorAction {
                    override fun run() {
                        runVerification()
                    }
                }
                val detailedError = DetailedError(
                    inputItemCount,
                    subtitle,
                    warning,
                    chooseAnotherOptionAction,
                    enterOtpCode,
                    "",
                    false,
                    resendAction
                )
                verificationView.bind(detailedError, VerificationOption.PHONE)
                // The first request is sent automatically only when
                // CommonHelpers.isValidIndonesianPhone accepts the primary address.
                // customPhoneNumber is not consulted here.
                val primaryAddress = CommonHelpers.getPrimaryAddress()
                if (CommonHelpers.isValidIndonesianPhone(primaryAddress)) {
                    runVerification()
                }
            }
        }
        val otpView = this.otpView
        if (otpView != null) {
            (binding!! as VerificationBinding).contentFrame.run {
                removeAllViews()
                addView(otpView)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregistering a receiver that is not registered throws IllegalArgumentException, hence
        // the flag. When activity is already null, nothing is unregistered.
        if (receiverRegistered) {
            activity?.unregisterReceiver(incomingCallReceiver)
        }
    }

    /**
     * Supplies the view binding that BaseFragment asks for, inflated with the fragment's
     * layoutInflater.
     */
    override fun createBinding(): VerificationBinding {
        return VerificationBinding.inflate(layoutInflater)
    }

}
