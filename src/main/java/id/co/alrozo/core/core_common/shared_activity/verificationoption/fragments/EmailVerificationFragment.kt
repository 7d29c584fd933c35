/*
 * Runs one email verification step that sends and accepts a one-time code. The caller passes an
 * EmailVerificationItem through setRequestData and the OTP settings through applyOtpConfig, and
 * both should come before onViewCreated, because that method reads verificationData, codeLength,
 * prefixText and standardizationOtp to build the input view. onViewCreated picks one of two
 * AuthView types from the item's componentType, binds it with texts and callbacks, and may call
 * runVerification. runVerification chooses a send request by the item's name. Results come back
 * through viewModel.result, which is observed by EmailVerificationStateLambda.
 */
package id.co.alrozo.core.core_common.shared_activity.verificationoption.fragments

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.authinput.AuthBoxView
import app.authinput.AuthVerificationView
import app.authinput.AuthView
import app.api4.ApiResult
import app.auth5.AuthGatewayImpl
import app.binding3.VerificationBinding
import app.common.viewmodel.VerificationOption
import app.config.CountdownInfo
import app.main2.BaseFragment
import app.prefs.SessionState
import app.signin.SignInRepository
import app.util.ResendTimers
import app.verification.items.EmailVerificationItem
import app.verification.items.VerificationStateBase
import error.DetailedError
import error.SimpleError
import id.co.alrozo.R
import verification.option.EmailResendCallback
import verification.option.EmailTimerVerificationCallback
import verification.option.EmailVerificationCallback
import verification.option.EmailVerificationViewModel
import verification.option.EmailVerificationViewModelFactory

/**
 * A Fragment for entering one OTP
 *
 */
class EmailVerificationFragment : BaseFragment<VerificationBinding>(), VerificationOptionView {
    var verificationView: AuthView? = null
    /**
     * The factory wraps AuthGatewayImpl built from requireContext(), so the view model must first
     * be used only while the fragment is attached.
     */
    private val viewModel by viewModels<EmailVerificationViewModel> {
        EmailVerificationViewModelFactory(
            AuthGatewayImpl(requireContext()),
        )
    }

    /**
     * The JvmName keeps this property's getter from clashing on the JVM with the getRetryLimit()
     * override below. The default of 3 is replaced by cfg.retryLimit.
     */
    @get:JvmName("getRetryLimitValue") var retryLimit = 3

    private val maskedEmail: String? by lazy {
        val data = verificationData
        var email = data?.email
        if (data != null && data.verified) {
            email = email?.let { fullEmail ->
                val parts = fullEmail.split("@")
                // An address with no "@" or more than one "@" is shown unmasked.
                if (parts.size == 2) {
                    val localPart = parts.first()
                    val domain = parts.last()

                    // Keep the first character and, for longer names, the last one visible
                    val visibleEnd = if (localPart.length > 2) 1 else 0
                    val maskedPartLength = localPart.length - (1 + visibleEnd)
                    if (maskedPartLength > 0) {
                        val maskedPart = localPart.substring(0, 1) + "*".repeat(maskedPartLength) + localPart.substring(
                            localPart.length - visibleEnd,
                            localPart.length,
                        )
                        "$maskedPart@$domain"
                    } else {
                        fullEmail
                    }
                } else {
                    fullEmail
                }
            }.orEmpty()
        }

        email
    }

    var verificationData: EmailVerificationItem? = null

    /**
     * The map is keyed by verificationData.name and looked up in runVerification; a name with no
     * entry sends nothing. Each action marks the EMAIL channel in ResendTimers and sends only
     * while isCooldownActive returns true. Before sending, it resets mutableResult to Empty so
     * observers see a fresh state.
     */
    private val actions: HashMap<String, () -> Unit?> = hashMapOf(
        "Unspecified" to {
            val d = verificationData
            d?.let { data ->
                val vm = viewModel
                val email = data.email
                val transType = data.emailType
                val channel = VerificationOption.EMAIL
                ResendTimers.setChannelVerified(channel, true)
                if (ResendTimers.isCooldownActive(channel)) {
                    vm.mutableResult.value = ApiResult.Empty()
                    val cb = EmailResendCallback(vm)

                    // When sign-in is required, the code is sent without the address. Otherwise
                    // requestEmailCode needs a non-null email, and nothing is sent when the email
                    // is null.
                    if (SignInRepository.isSignInRequired()) {

                        vm.repository.sendEmailOtp(cb, transType)
                    } else {
                        if (email != null) {
                            vm.repository.requestEmailCode(email, transType, cb)
                        }
                    }
                }
            }
        },
        "ChangeData" to {
            val d = verificationData
            d?.let { data ->
                val vm = viewModel
                val transType = data.emailType
                val channel = VerificationOption.EMAIL
                ResendTimers.setChannelVerified(channel, true)
                if (ResendTimers.isCooldownActive(channel)) {
                    vm.mutableResult.value = ApiResult.Empty()
                    val cb = EmailVerificationCallback(vm)
                    // Change-data requests report through EmailVerificationCallback rather than
                    // the resend callback used above.
                    vm.repository.sendEmailChangeOtp(cb, transType)
                }
            }
        },
        "General" to {
            val d = verificationData
            d?.let { data ->
                val vm = viewModel
                val transType = data.emailType
                val email = data.email
                // This local shadows the sessionId field; a null field is passed on as an empty
                // string.
                val sessionId = sessionId.orEmpty()
                val channel = VerificationOption.EMAIL
                ResendTimers.setChannelVerified(channel, true)
                if (ResendTimers.isCooldownActive(channel)) {
                    vm.mutableResult.value = ApiResult.Empty()
                    val cb = EmailTimerVerificationCallback(vm)
                    // flowType is filled from type2fa only when applyOtpConfig got a non-null
                    // config. If it is empty, the plain sendOtp is used, with no flow and no
                    // session.
                    if (flowType.isEmpty()) {
                        vm.repository.sendOtp(transType, type = "email", channel = transType, value = email, callback = cb)
                    } else {
                        vm.repository.sendOtpWithFlow(
                            transType,
                            type = "email",
                            channel = transType,
                            value = email,
                            flow = flowType,
                            sessionId = sessionId,
                            callback = cb,
                        )
                    }
                }
            }
        },
    )

    var sessionId: String? = null
    var resendCount: Int = 0
    private var warningShown: Boolean = false
    private var pendingWarning: Boolean = false
    var channel: String? = null
    private var prefixText: String? = null
    private var timeoutMillis: Long? = null
    private var codeLength: Int? = null
    private var defaultCodeLength: Int = 6
    var hasSettings: Boolean = false
    private var standardizationOtp: Boolean = false

    var flowType: String = ""

    /**
     * With standardization on and channel null, the key is "email_otp".
     */
    override fun getOtpKey(): String =
        if (standardizationOtp) "${getPrefix()}_otp" else "email_pin"
    override fun getTitle(): String = resources.getString(R.string.general_verify_via_email)

    override fun getPrefix(): String {
        return channel ?: "email"
    }

    override fun getRetryLimit(): Int =
        retryLimit

    /**
     * Both flags are reset, so the next onViewCreated neither re-shows the warning box nor sends
     * on its own.
     */
    override fun clearWarning() {
        pendingWarning = false
        warningShown = false
    }

    override fun showWarning() {
        warningShown = true
        verificationView?.setWarningBoxVisibility(true)
    }

    override fun showError(message: String) {
        verificationView?.setFailedView(message)
    }

    override fun setAttemptCount(count: Int) {}

    /**
     * The timeout reaches the view model only when the config set it. The warning box is shown
     * when the item is primary or when there is no item.
     */
    override fun runVerification() {
        timeoutMillis?.let { viewModel.resendTimeoutMillis = it }
        verificationView?.clear()
        verificationView?.setWarningBoxVisibility(verificationData?.primary ?: true)

        verificationData?.let { data ->
            val action = actions[data.name]
            action?.invoke()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        // The observer is tied to viewLifecycleOwner, so it stops with the view and not with the
        // fragment.
        viewModel.result.observe(viewLifecycleOwner, androidx.lifecycle.Observer(EmailVerificationStateLambda(this)))
        val cct = verificationData?.componentType

        // Any other componentType leaves verificationView as it was, and every later ?. call on it
        // then does nothing.
        when (cct) {
            Composes.COMPOSE_AUTHEDITEXT -> {
                verificationView = AuthBoxView(requireContext())
            }

            Composes.COMPOSE_EDITTEXT -> {
                verificationView = AuthVerificationView(requireContext())
            }
        }
        val vt = VerificationOption.EMAIL
        binding.run {
            val withdrawTeaser = SessionState.eventConfig.isWithdrawTeaser
            when (cct) {
                Composes.COMPOSE_AUTHEDITEXT -> {
                    verificationView?.bind(
                        SimpleError(
                            codeLength ?: defaultCodeLength,
                            resources.getString(R.string.email_verification_auth_subtitle),
                            resources.getString(R.string.email_verification_auth_warning, maskedEmail),
                            EmailVerificationSubmitCallback(this@EmailVerificationFragment),
                            R.drawable.ic_email,
                        ),
                        vt,
                    )

                    // The box variant always sends a code as soon as its view is built.
                    runVerification()
                }

                Composes.COMPOSE_EDITTEXT -> {
                    verificationView?.bind(
                        DetailedError(
                            codeLength ?: defaultCodeLength,
                            if (standardizationOtp) {
                                resources.getString(R.string.standardization_email_verification_auth_edit_text_subtitle, codeLength ?: defaultCodeLength)
                            } else {
                                resources.getString(R.string.email_verification_authedittext_subtitle, codeLength ?: defaultCodeLength)
                            },
                            if (standardizationOtp) {
                                resources.getString(R.string.standardization_email_verification_auth_warning, maskedEmail)
                            } else {
                                resources.getString(R.string.email_verification_auth_warning, maskedEmail)
                            },
                            EmailVerificationUuidCallback(this@EmailVerificationFragment),
                            resources.getString(R.string.hint_enter_code),
                            if (prefixText.isNullOrEmpty()) {
                                if (withdrawTeaser) {
                                    resources.getString(R.string.email_verification_authedittext_prefix_withdraw)
                                } else {
                                    verificationData?.description ?: resources.getString(R.string.email_verification_authedittext_prefix_x)
                                }
                            } else {
                                resources.getString(R.string.verification_auth_edit_text_general_prefix, prefixText)
                            },
                            false,
                            EmailVerificationResendCallback(this@EmailVerificationFragment),
                        ),
                        vt,
                    )

                    // Input type and accepted digits come from the item's status, which may be
                    // null.
                    verificationView?.setKeyFilter(
                        verificationData?.status?.inputType,
                        verificationData?.status?.digitAccepted,
                    )

                    // A non-required item follows its primary flag for the warning box, and a
                    // required item always shows it.
                    if (pendingWarning) {
                        if (verificationData?.required == false) {
                            verificationView?.setWarningBoxVisibility(verificationData?.primary ?: true)
                        } else {
                            verificationView?.setWarningBoxVisibility(true)
                        }
                    }

                    // The edit-text variant sends right away only for skippable items or once the
                    // warning was shown, and it counts each such send in resendCount.
                    if (verificationData?.skippable == true || warningShown) {
                        runVerification()
                        resendCount++
                    }
                }
            }

            // The frame is emptied first so that rebuilding the view does not stack a second input
            // view.
            contentFrame.apply {
                removeAllViews()
                verificationView?.let {
                    addView(it)
                }
            }
        }
    }

    /**
     * hasSettings records whether a config came in, and standardize is stored even when cfg is
     * null. For example, timeoutSeconds 60 gives timeoutMillis 60000.
     */
    override fun applyOtpConfig(cfg: CountdownInfo?, standardize: Boolean) {
        hasSettings = cfg != null
        standardizationOtp = standardize
        try {
            if (cfg != null) {
                flowType = verificationData?.type2fa.orEmpty()
                cfg.retryLimit?.let { retryLimit = it.toInt() }
                cfg.codeLength?.let { codeLength = it.toInt() }
                cfg.timeoutSeconds?.let { timeoutMillis = (it.toInt() * 1000).toLong() }
                cfg.prefixText?.let { prefixText = it }
                cfg.channel?.let { channel = it }
            }
        } catch (_: Exception) {
            // On any exception these three values fall back to fixed defaults. Fields assigned
            // before the failure keep their new values.
            retryLimit = 3
            codeLength = null
            timeoutMillis = 60000L
        }
    }

    /**
     * Items of other types are ignored, and the previous verificationData is kept.
     */
    override fun setRequestData(data: VerificationStateBase) {
        if (data is EmailVerificationItem) {
            verificationData = data
        }
    }

    /**
     * Returns an empty string when the fragment is not attached, since resources needs a host.
     */
    override fun getShortTitle(): String = if (isAdded) {
        resources.getString(R.string.email_verification_short_title)
    } else {
        ""
    }

    override fun openChangePhoneNumber() {
    }

    /**
     * The binding is inflated from the fragment's own layoutInflater, with no parent.
     */
    override fun createBinding(): VerificationBinding = VerificationBinding.inflate(layoutInflater)
}
