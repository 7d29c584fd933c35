/*
 * Runs phone-call verification: it builds the input view from the request's component type, sends
 * a call-based OTP request through the view model's repository, and uses a broadcast receiver that
 * copies digits from the ringing caller's number into the input and then answers the call. The
 * host passes the request through setRequestData and the server settings through applyOtpConfig,
 * and onViewCreated reads both, so both calls must come before the view is created.
 * runVerification sends each request by picking an entry of actionsByKey by the request's name.
 * Results come back through viewModel.result, which CitCallResultHandler observes.
 */
package id.co.alrozo.core.core_common.shared_activity.verificationoption.fragments

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.telecom.TelecomManager
import android.telephony.TelephonyManager
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import app.api4.ApiResult
import app.auth5.AuthGatewayImpl
import app.authinput.AuthBoxView
import app.authinput.AuthVerificationView
import app.authinput.AuthView
import app.main2.BaseFragment
import com.android.internal.telephony.ITelephony
import app.config.CountdownInfo
import app.binding3.VerificationBinding
import error.DetailedError
import error.SimpleError
import id.co.alrozo.R
import app.navigation2.NavigationHelper
import app.common.viewmodel.VerificationOption
import permission.PermissionChecker
import telecom.TelecomCompat
import app.util.CommonHelpers
import app.util.ResendTimers
import verification.ComponentType
import app.verification.items.PhoneVerificationItem
import app.verification.items.VerificationStateBase
import verification.option.CallAndPhoneVerificationViewModel
import verification.option.CitCallPermissionListener
import verification.option.CitCallVerificationCallback
import verification.option.PhoneVerificationViewModelFactory
import verification.option.PhoneVerifiedCallback
import verification.option.PhoneVerifiedNoCredentialCallback

class CitCallVerificationFragment : BaseFragment<ViewBinding>() ,VerificationOptionView{

    /**
     * Set in onViewCreated to whichever input view the component type calls for. Until then it is
     * null, and every call made through ?. on it does nothing.
     */
    var verificationView: AuthView? = null
    val viewModel: CallAndPhoneVerificationViewModel by viewModels{
        PhoneVerificationViewModelFactory(AuthGatewayImpl(hostContext.applicationContext))
    }
    var verificationState: PhoneVerificationItem? = null
    var retryCount = 0
    var receiverRegistered = false
    /**
     * Lazy, so the value is fixed the first time it is read. With no request state it is 4, and it
     * is used only when the server gave no inputItemCount.
     */
    val defaultInputCount: Int by lazy { verificationState?.countryCode ?: 4 }
    var maxAttempts = 1
    var showWarningBox = true
    /**
     * Stays null unless the server sends a timeout, and runVerification then leaves the view
     * model's resend timeout as it is.
     */
    var timeoutMillis: Long?= null
    /**
     * An empty flow makes the "General" action call sendOtp; any other value calls
     * sendOtpWithFlow.
     */
    var flow: String = ""
    var inputItemCount: Int? = null
    var prefixText: String? = null
    var verificationCode: String? = null
    /**
     * Set by showWarning and cleared by clearWarning. In the edit-text layout it forces a request
     * even when the state is not required.
     */
    var warningShown = false
    var hasServerData = false
    var isStandardization: Boolean = false
    var channelName: String? = null


    /**
     * An empty custom number is treated like null, so the primary address is masked instead. The
     * value is computed once and cached.
     */
    val displayPhone: String by lazy {
        CommonHelpers.maskPhoneNumber(
            verificationState?.customPhoneNumber.takeUnless { it.isNullOrEmpty() } ?: CommonHelpers.getPrimaryAddress()
        )
    }



    /**
     * Any other kind of state is ignored, and the previous verificationState is kept.
     */
    override fun setRequestData(state: VerificationStateBase) {
        if (state is PhoneVerificationItem) {
            verificationState = state
        }
    }

    override fun applyOtpConfig(countdown: CountdownInfo?, standardization: Boolean) {
        // Set before the null check, so a missing countdown still records that no server data
        // arrived.
        hasServerData = countdown != null
        isStandardization = standardization
        if (countdown == null) return
        try {
            flow = verificationState?.type2fa ?: ""
            countdown.maxAttempts?.let { maxAttempts = it.toInt() }
            countdown.inputItemCount?.let { inputItemCount = it.toInt() }
            // Seconds become milliseconds: 30 gives 30000L.
            countdown.timeoutSeconds?.let { timeoutMillis = (it.toInt() * 1000).toLong() }
            countdown.prefixText?.let { prefixText = it }
            countdown.channelName?.let { channelName = it }
        } catch (_: Exception) {
            // Any exception while copying resets these three settings to fixed defaults, but flow,
            // prefixText and channelName keep what was already assigned.
            maxAttempts = 1
            inputItemCount = null
            timeoutMillis = 60_000L
        }
    }

    override fun setAttemptCount(count: Int) {
    }


    val callStateReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        // The verification code is the last four digits of the ringing caller's number.
        override fun onReceive(context: Context, intent: Intent) {
            try {
                val stateStr = intent.getStringExtra(TelephonyManager.EXTRA_STATE)
                val incomingNumber = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER)
                when {
                    // Some devices report a missing number as the text "null", so that case is
                    // rejected along with null and empty.
                    stateStr == TelephonyManager.EXTRA_STATE_RINGING && incomingNumber != null
                            && incomingNumber.isNotEmpty() && incomingNumber != "null" -> {
                        // A number shorter than four characters throws here, and the catch below
                        // only prints the stack trace.
                        val answer = incomingNumber.substring(incomingNumber.length - 4)
                        verificationView?.setText(answer)
                        answerIncomingCall()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Handles the ringing verification call: through TelecomManager from API 28, otherwise through the hidden ITelephony interface.
     */
    private fun answerIncomingCall() {
        // From API 28 the call is answered only when ANSWER_PHONE_CALLS is granted; without it the
        // code still fills the input but leaves the call ringing.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            val telecomManager = hostContext.getSystemService(Context.TELECOM_SERVICE) as TelecomManager?
            if (telecomManager != null) {
                if (ContextCompat.checkSelfPermission(hostContext, Manifest.permission.ANSWER_PHONE_CALLS) == PackageManager.PERMISSION_GRANTED)
                    TelecomCompat.answerRingingCall(telecomManager)
            }
        } else {
            // Below API 28 the getITelephony method is looked up on the manager's runtime class
            // and made accessible. Any exception from the lookup or the call is swallowed.
            try {
                val telephonyService = hostContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                val c = Class.forName(telephonyService.javaClass.name)
                val m = c.getDeclaredMethod("getITelephony")
                m.isAccessible = true
                val telephonyInterface = m.invoke(telephonyService) as ITelephony
                telephonyInterface.a()
            } catch (e: Exception) {
                e.message
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregistering a receiver that was never registered throws IllegalArgumentException, so
        // the flag guards it.
        if (receiverRegistered) activity?.unregisterReceiver(callStateReceiver)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // On the first creation verificationView is still null, so this only clears a view left
        // over from an earlier one.
        verificationView?.clear()
        val option = VerificationOption.CITCALL
        // With a null component type no input view is built, so the content frame keeps its
        // inflated children and no request is sent from here.
        when (verificationState?.componentType) {
            ComponentType.AUTH_BOX -> {
                val authBoxView = AuthBoxView(hostContext)
                verificationView = authBoxView
                authBoxView.bind(
                    SimpleError(
                        size = inputItemCount ?: defaultInputCount,
                        title = resources.getString(R.string.citcall_verification_auth_subtitle, inputItemCount ?: defaultInputCount),
                        message = resources.getString(R.string.citcall_verification_auth_warning, displayPhone),
                        listener = CitCallCodeCallback(this),
                        style = 2131231840
                    ), option)
                // The box layout always sends a request as soon as it is shown.
                runVerification()
            }

            ComponentType.AUTH_EDIT_TEXT -> {
                val authEditTextView = AuthVerificationView(hostContext)
                verificationView = authEditTextView
                val isStd = isStandardization
                val subtitle = if (isStd)
                    resources.getString(R.string.standardization_citcall_verification_auth_edit_text_subtitle, inputItemCount ?: defaultInputCount)
                else
                    resources.getString(R.string.citcall_verification_authedittext_subtitle, inputItemCount ?: defaultInputCount)
                val warning = if (isStd)
                    resources.getString(R.string.standardization_citcall_verification_auth_edit_text_warning, displayPhone, inputItemCount ?: defaultInputCount)
                else
                    resources.getString(R.string.citcall_verification_authedittext_warning, displayPhone, inputItemCount ?: defaultInputCount)
                authEditTextView.bind(
                    DetailedError(
                        size = inputItemCount ?: defaultInputCount,
                        title = subtitle,
                        message = warning,
                        listener = CitCallMapCallback(this),
                        buttonText = if (isStd)
                            resources.getString(R.string.hint_enter_code)
                        else
                            resources.getString(R.string.enter_otp_code),
                        prefix = prefixText?.takeIf { it.isNotEmpty() }?.let {
                            resources.getString(R.string.verification_auth_edit_text_general_prefix, it)
                        } ?: "",
                        dismissible = false,
                        listener_ = CitCallResendCallback(this)
                    ), option)
                val st = verificationState
                // This reads as (st != null && st.required) || warningShown. A shown warning sends
                // a request even with no state, and each such send increments retryCount.
                if (st != null && st.required || warningShown) { retryCount++; runVerification() }
            }

            null -> {}
        }
        // A null verified flag counts as true, which shows the warning box.
        if (showWarningBox) verificationView?.setWarningBoxVisibility(verificationState?.verified ?: true)
        // The frame is emptied first so that only the new input view stays in it.
        verificationView?.let {
            (binding!! as VerificationBinding).contentFrame.removeAllViews()
            (binding!! as VerificationBinding).contentFrame.addView(it)
        }
        verificationState?.kind?.onResend()
        viewModel.result.observe(viewLifecycleOwner, androidx.lifecycle.Observer(CitCallResultHandler(this)))
        val manager = hostContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // Without a SIM no call can arrive, so the phone-state, call-log and call permissions are
        // requested only when a SIM is present.
        if (manager.simState != TelephonyManager.SIM_STATE_ABSENT)
            PermissionChecker.request(hostContext, listOf(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CALL_LOG, Manifest.permission.CALL_PHONE), CitCallPermissionListener(this))

    }

    /**
     * Request actions keyed by the verification request's type.
     */
    val actionsByKey: HashMap<String, () -> Unit> = hashMapOf(
        "Unspecified" to {
            val target = verificationState?.customPhoneNumber
            val type = verificationState?.type2fa
            // The channel is marked before the cooldown check, so it stays marked even when no
            // request goes out.
            ResendTimers.setChannelVerified(VerificationOption.PHONE, true)
            if (ResendTimers.isCooldownActive(VerificationOption.PHONE)) {
                // Posting Empty first resets the observed result before the new request's answer
                // arrives.
                viewModel.mutableResult.value = ApiResult.Empty()
                val cb = PhoneVerifiedCallback(viewModel)
                // With no custom number the OTP goes to the account's own number through
                // sendCallOtp.
                if (target.isNullOrEmpty()) viewModel.repository.sendCallOtp(cb, type)
                else viewModel.repository.sendCall(target, type, cb)
            }
        },
        "ChangeData" to {
            val accountType = verificationState?.type2fa.orEmpty()
            ResendTimers.setChannelVerified(VerificationOption.PHONE, true)
            if (ResendTimers.isCooldownActive(VerificationOption.PHONE)) {
                viewModel.mutableResult.value = ApiResult.Empty()
                viewModel.repository.sendCallChangeOtp(accountType, accountType, PhoneVerifiedNoCredentialCallback(viewModel))
            }
        },
        "General" to {
            val accountType = verificationState?.type2fa
            val accountNumber = verificationState?.type2fa
            val useCaseName = verificationState?.email
            val flowName = flow
            val customType = verificationCode.orEmpty()
            ResendTimers.setChannelVerified(VerificationOption.CITCALL, true)
            if (ResendTimers.isCooldownActive(VerificationOption.CITCALL)) {
                viewModel.mutableResult.value = ApiResult.Empty()
                val cb = CitCallVerificationCallback(viewModel)
                // The literal "citcall" is passed as the channel in both branches; only the flow
                // name and verificationCode decide which repository call is used.
                if (flowName.isEmpty()) viewModel.repository.sendOtp(accountType, "citcall", accountNumber, useCaseName, cb)
                else viewModel.repository.sendOtpWithFlow(accountType, "citcall", accountNumber, useCaseName, flowName, customType, cb)
            }
        }
    )

    override fun runVerification() {
        // The timeout is applied before the request is sent, so that request's resend countdown
        // uses it.
        timeoutMillis?.let { viewModel.resendTimeoutMillis = it }
        verificationView?.clear()
        verificationView?.setWarningBoxVisibility(verificationState?.verified ?: true)
        // A null name or one not in the map sends nothing, but the view has still been cleared.
        actionsByKey[verificationState?.name]?.invoke()
    }



    override fun getTitle(): String = resources.getString(R.string.citcall_verification_title)


    /**
     * Fragment resources throw IllegalStateException when the fragment is not attached, so an
     * empty title is returned instead.
     */
    override fun getShortTitle() =
        if (isAdded) resources.getString(R.string.citcall_verification_short_title) else ""



    /**
     * In standardization mode the key comes from the channel name, e.g. "voice" gives "voice_otp".
     * A null channel name falls back to "citcall", as in getPrefix.
     */
    override fun getOtpKey(): String = if (isStandardization) "${getPrefix()}_otp" else "call_pin"

    /**
     * Used by getOtpKey, so with no server channel name the key is "citcall_otp" in
     * standardization mode.
     */
    override fun getPrefix(): String = channelName ?: "citcall"

    override fun getRetryLimit(): Int = maxAttempts

    override fun createBinding(): ViewBinding = VerificationBinding.inflate(layoutInflater)
    /**
     * After this, showWarningBox stays false, so the next onViewCreated skips its warning-box
     * update; runVerification still sets the box itself.
     */
    override fun clearWarning() { showWarningBox = false; warningShown = false }
    override fun showError(message: String) { verificationView?.setFailedView(message) }
    /**
     * Setting the flag makes a later edit-text layout send a request on creation even when the
     * state is not required.
     */
    override fun showWarning() { warningShown = true; verificationView?.setWarningBoxVisibility(true) }

    override fun openChangePhoneNumber() {
        val reason = HashMap<String, String>().apply { put("LOST_PHONE_NUMBER", true.toString()) }
        NavigationHelper.startActivity(hostContext, "id.co.alrozo.feature.account.ui.setting_account.myprofile.change_data.change_phone_number.ChangePhoneNumberActivity", hashMapOf("CHANGE_DATA" to "LOST_CREDENTIAL"))

    }
}
