/*
 * Hosts WhatsApp OTP verification. It builds an input component chosen by the state's component
 * type, puts it in the layout's content frame, and sends OTPs through the view model.
 * setRequestData and applyOtpConfig fill the fields that onViewCreated and runVerification read
 * later. runVerification looks up a sender in dataMap by the state's name. Each sender marks the
 * WhatsApp channel in ResendTimers and sends only while isCooldownActive returns true, posting
 * Empty first. Results come back through the view model's result LiveData to
 * WhatsappVerificationStateLambda.
 */
package id.co.alrozo.core.core_common.shared_activity.verificationoption.fragments

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import app.api4.ApiResult
import app.auth5.AuthGatewayImpl
import app.binding3.VerificationBinding
import app.common.viewmodel.VerificationOption
import app.config.CountdownInfo
import app.main2.BaseFragment
import app.navigation2.NavigationHelper
import app.util.CommonHelpers
import app.util.ResendTimers
import app.verification.items.PhoneVerificationItem
import app.verification.items.VerificationStateBase
import error.DetailedError
import error.SimpleError
import id.co.alrozo.R
import app.authinput.AuthBoxView
import id.co.alrozo.core.core_common.shared_activity.verificationoption.components.AuthEditTextComponent
import app.authinput.AuthView
import verification.option.WhatsAppTimerCallback
import verification.option.WhatsAppVerificationCallback
import verification.option.WhatsAppVerificationViewModel
import verification.option.WhatsAppViewModelFactory

class WhatsappVerificationFragment : BaseFragment<ViewBinding>(), VerificationOptionView {
    private val vm by viewModels<WhatsAppVerificationViewModel> {
        WhatsAppViewModelFactory(AuthGatewayImpl(mContext.applicationContext))
    }

    companion object {
        const val INITIAL_VALUE = 0
    }

    /**
     * Set only by setRequestData, and only for a PhoneVerificationItem; other state types leave it
     * unchanged.
     */
    var verificationState: PhoneVerificationItem? = null
    /**
     * Milliseconds; copied into the view model's resendTimeoutMillis on every runVerification when
     * non-null.
     */
    var countdownTime: Long? = null
    /**
     * OTP length from config; null falls back to defaultLength.
     */
    var length: Int? = null
    /**
     * Passed as the action to sendOtpWithFlow, or as empty when null.
     */
    var otpResult: String? = null

    var isInfo = false
    var isShowWarning = false
    var isVerificationRule = false
    /**
     * Selects the standardized strings and a "<prefix>_otp" key instead of "wa_pin".
     */
    var isStandardizationOTP = false
    /**
     * A non-empty flow switches the General sender to sendOtpWithFlow.
     */
    var type2fa = ""
    var customPrefix: String? = null
    var menu: String? = null
    /**
     * Retry limit reported by getRetryLimit; stays 2 unless config supplies one.
     */
    var retryCountValue = 2
    var retryCount = 0
    var authView: AuthView? = null

    // OTP senders keyed by the request type of the verification state
    val dataMap: HashMap<String, () -> Unit> = hashMapOf(
        "Unspecified" to {
            with(vm) {
                val argCode = verificationState?.type2fa
                val enableLoadOtp = true
                ResendTimers.setChannelVerified(VerificationOption.WHATSAPP, enableLoadOtp)

                // Sends only while the cooldown check returns true; otherwise nothing is posted or
                // sent.
                if (ResendTimers.isCooldownActive(VerificationOption.WHATSAPP)) {
                    // Empty is posted before the send starts, so observers see it first.
                    mutableResult.postValue(ApiResult.Empty())
                    val sendCallBack = WhatsAppVerificationCallback(this)
                    repository.sendWhatsAppOtp(
                        argCode,
                        sendCallBack
                    )
                }
            }
        },
        "General" to {
            with(vm) {
                val argType2fa = verificationState?.type2fa
                // Both the type argument and the code argument come from the state's type2fa.
                val argCode = verificationState?.type2fa
                val email = verificationState?.email
                // argFlow is the fragment's own type2fa field, set by applyOtpConfig, not the
                // state's.
                val argFlow = type2fa
                val argAction = otpResult ?: ""
                val enableLoadOtp = true
                ResendTimers.setChannelVerified(VerificationOption.WHATSAPP, enableLoadOtp)

                if (ResendTimers.isCooldownActive(VerificationOption.WHATSAPP)) {
                    mutableResult.postValue(ApiResult.Empty())
                    val sendCallBack = WhatsAppTimerCallback(this)

                    if (argFlow.isEmpty()) {
                        repository.sendOtp(
                            argType2fa,
                            "whatsapp",
                            argCode,
                            email,
                            sendCallBack
                        )
                    } else {
                        repository.sendOtpWithFlow(
                            argType2fa,
                            "whatsapp",
                            argCode,
                            email,
                            argFlow,
                            argAction,
                            sendCallBack
                        )
                    }
                }
            }
        }
    )

    private val viewModel get() = vm

    /**
     * Uses the state's countryCode, or 4. Because it is lazy, it is read once on first use, and
     * later state changes are ignored.
     */
    val defaultLength: Int by lazy { verificationState?.countryCode ?: 4 }

    /**
     * Uses the custom number when set, otherwise the primary address, and masks it only when the
     * state is primary. It is computed once.
     */
    val displayPhoneNumber: String? by lazy {
        val phone = if (verificationState?.customPhoneNumber.isNullOrEmpty())
            CommonHelpers.getPrimaryAddress()
        else verificationState?.customPhoneNumber

        if (verificationState?.primary == true) {
            CommonHelpers.maskPhoneNumber(phone)
        } else {
            phone
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.result.observe(viewLifecycleOwner, WhatsappVerificationStateLambda(this))
        authView?.setWarningBoxVisibility(false)

        // A null state maps to INITIAL_VALUE 0, which builds no new component.
        when (verificationState?.componentType ?: INITIAL_VALUE) {
            // authbox
            1 -> with(AuthBoxView(mContext)) {
                authView = this

                val tempTitle = getString(R.string.whatsapp_verification_auth_subtitle)
                val tempText =
                    getString(R.string.whatsapp_verification_auth_warning, displayPhoneNumber)
                val codeListener = WhatsappCodeListener(this@WhatsappVerificationFragment)
                val error = SimpleError(
                    length ?: defaultLength,
                    tempTitle,
                    tempText,
                    codeListener,
                    R.drawable.ic_watermark_whatsapp
                )
                bind(error, VerificationOption.WHATSAPP)

                // Type 1 starts verification as soon as the view is created.
                runVerification()
                // A missing verified flag counts as true and shows the warning box.
                authView?.setWarningBoxVisibility(verificationState?.verified ?: true)
            }
            // authedittext
            2 -> with(AuthEditTextComponent(mContext)) {
                authView = this

                val tempTitle = if (isStandardizationOTP) {
                    getString(R.string.standardization_whatsapp_verification_auth_edit_text_subtitle, length ?: defaultLength)
                } else {
                    getString(R.string.whatsapp_verification_authedittext_subtitle, length ?: defaultLength)
                }
                val tempText = if (isStandardizationOTP) {
                    getString(R.string.standardization_whatsapp_verification_auth_edit_text_warning, displayPhoneNumber)
                } else {
                    getString(R.string.whatsapp_verification_authedittext_warning, displayPhoneNumber)
                }
                val request = WhatsappRequestListener(this@WhatsappVerificationFragment)
                val prefix =
                    if (menu.isNullOrEmpty()) "" else getString(R.string.verification_auth_edit_text_general_prefix, menu)
                val resend = WhatsappResendTimerListener(this@WhatsappVerificationFragment)
                val error = DetailedError(length ?: defaultLength, tempTitle, tempText, request, prefix, resend)
                bind(error, VerificationOption.WHATSAPP)

                // The warning box is shown only while isShowWarning is set; clearWarning resets
                // the flag.
                if (isShowWarning) {
                    authView?.setWarningBoxVisibility(verificationState?.verified ?: true)
                }

                // Counts this automatic send as an attempt before starting it.
                if (verificationState?.required == true || isVerificationRule) {
                    retryCount++
                    runVerification()
                }
            }
        }
        // Replaces whatever the content frame holds with the chosen component; the binding must be
        // a VerificationBinding.
        authView?.let { view ->
            val content = (binding as VerificationBinding).contentFrame
            content.removeAllViews()
            content.addView(view)
        }
    }

    override fun getRetryLimit(): Int = retryCountValue

    /**
     * Returns empty when the fragment is not added, since resources need an attached context.
     */
    override fun getShortTitle(): String = if (isAdded) resources.getString(R.string.whatsapp_verification_short_title) else ""

    override fun getTitle(): String = resources.getString(R.string.whatsapp_verification_title)

    /**
     * With customPrefix "x" and standardization on, the key is "x_otp"; with standardization off,
     * it is "wa_pin".
     */
    override fun getOtpKey(): String = if (isStandardizationOTP) "${getPrefix()}_otp" else "wa_pin"

    override fun getPrefix(): String = customPrefix ?: "whatsapp"

    override fun setAttemptCount(attempt: Int) {
        retryCount = attempt
    }

    /**
     * Also sets isVerificationRule, so a later type 2 view creation sends an OTP.
     */
    override fun showWarning() {
        isVerificationRule = true
        authView?.setWarningBoxVisibility(true)
    }

    override fun setRequestData(vo: VerificationStateBase) {
        if (vo is PhoneVerificationItem) {
            verificationState = vo
        }
    }

    override fun openChangePhoneNumber() {
        NavigationHelper.startActivity(
            mContext,
            "id.co.alrozo.feature.account.ui.setting_account.myprofile.change_data.change_phone_number.ChangePhoneNumberActivity",
            hashMapOf("CHANGE_DATA" to "LOST_CREDENTIAL")
        )
    }

    /**
     * appearance sets the standardization mode even when item is null; the other settings change
     * only when an item is given.
     */
    override fun applyOtpConfig(item: CountdownInfo?, appearance: Boolean) {
        isInfo = item != null
        isStandardizationOTP = appearance

        if (item != null) {
            try {
                type2fa = verificationState?.type2fa ?: ""
                item.retryLimit?.let { retryCountValue = it.toInt() }
                item.otpLength?.let { length = it.toInt() }
                // A countdown of 30 gives 30000 ms.
                item.countdown?.let { countdownTime = (it.toInt() * 1000).toLong() }
                item.menu?.let { menu = it }
                item.keyPrefix?.let { customPrefix = it }
            } catch (e: Exception) {
                retryCountValue = 2
                length = null
                countdownTime = 8000L
            }
        }
    }

    override fun createBinding(): ViewBinding = VerificationBinding.inflate(layoutInflater)

    /**
     * The countdown is applied before the send, so the view model uses it for this request.
     */
    override fun runVerification() {
        countdownTime?.let { vm.resendTimeoutMillis = it }
        authView?.clear()
        // Looks up the sender by the state's name ("Unspecified" or "General"); any other name, or
        // null, sends nothing.
        dataMap[verificationState?.name]?.invoke()
    }

    override fun clearWarning() {
        // Only resets the flag; a warning box already shown stays visible.
        isShowWarning = false
    }

    override fun showError(message: String) {
        authView?.setFailedView(message)
    }
}
