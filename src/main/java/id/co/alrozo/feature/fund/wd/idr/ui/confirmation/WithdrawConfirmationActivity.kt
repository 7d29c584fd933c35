/*
 * Shows a confirmation screen for an IDR withdrawal and submits the withdrawal after a
 * verification step. onCreate takes the account id, type, amount and whitelist flag from the
 * launching intent on first start, or from the saved bundle after recreation. It then fills the
 * amount, destination, fee and received-amount rows from a serialized WithdrawConfirmationModel.
 * The withdraw button hands control to ConfirmClickAction, and confirm results from the view
 * model's confirmLiveData go to WithdrawResultAction. When WithdrawVerificationManager reports its
 * collected values, the callback splits out the code and signature and calls submitWithdraw, and
 * the answer goes to WithdrawResponseHandler.
 */
package id.co.alrozo.feature.fund.wd.idr.ui.confirmation

import app.auth.model.LoginState
import app.analytics2.AnalyticsTracker
import firebase.auth.AuthState
import app.main2.BaseActivity2
import app.liveness.callback.BiometricHelper
import app.util.SharedHelpers
import confirmation.ConfirmCallback
import confirmation.ConfirmClickAction
import confirmation.ConfirmViewModel
import confirmation.WithdrawResponseHandler
import confirmation.WithdrawResultAction
import app.main2.ViewModelResult
import databinding.WithdrawConfirmationBinding
import app.fund.result.WithdrawVerificationManager
import analytics.params.CodeSelectParams
import analytics.params.ReasonParams
import analytics.params.RequestValues
import analytics.params.SingleValueParam
import analytics.params.ValueParam
import analytics.params.WithdrawIdrParams
import app.prefs.SessionState
import app.signin.SignInRepository
import app.util.CommonHelpers
import util.setSafeClickListener
import withdraw3.WithdrawConfirmationModel
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.text.HtmlCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import id.co.alrozo.feature.fund.wd.idr.ui.ViewModelFactory
import id.co.alrozo.wd_idr.R
import id.co.alrozo.R as R_Com
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Implements AuthState.AuthListener with four empty callbacks, so verification results reach this
 * screen only through the manager callback set in setupWithdrawManager.
 */
class WithdrawConfirmationActivity : BaseActivity2<WithdrawConfirmationBinding>(), AuthState.AuthListener {

    /**
     * Built on first access of viewModel, not at construction; context!! throws if context is null
     * at that moment.
     */
    private val viewModel: ConfirmViewModel by viewModels {
        ViewModelFactory.create(context!!)
    }

    /**
     * pin and dataSigned are never read from the intent, only restored from the saved bundle, so
     * after a fresh start they stay null until something else sets them.
     */
    var pin: String? = null
    var accountId: String? = null
    private var accountType: String? = null
    var withdrawAmount: String? = null
    /**
     * The BiometricHelper is created on the first read of lazyPresenter.value and then reused.
     */
    val lazyPresenter: Lazy<BiometricHelper> = lazy {
        BiometricHelper(this)
    }
    var dataSigned: String? = null
    /**
     * Assigned only when the intent carries a model, and the lite and pro tracking events read it,
     * so those events throw UninitializedPropertyAccessException if no model was passed.
     */
    private lateinit var _withdrawConfirmation: WithdrawConfirmationModel

    lateinit var withdrawManager: WithdrawVerificationManager
    var isWhitelisted:Boolean = false
    private var isFailedVerifyDialogShown = false
    /**
     * Holds the pending dialog coroutine so a newer showDialogFailedVerify call can cancel an
     * older one that has not run yet.
     */
    private var failedVerifyJob: Job? = null

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun inflateBinding(): WithdrawConfirmationBinding =
        WithdrawConfirmationBinding.inflate(layoutInflater)

    /**
     * Resets AuthState and disables the session event config before finishing, whereas the toolbar
     * back arrow and the title tap call plain finish() and skip both steps.
     */
    override fun finishActivity() {
        AuthState.reset()
        SessionState.eventConfig.isEnabled = false
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.run {
            toolbar.setNavBackListener { finish() }
            tvTitleWithdraw.setOnClickListener { finish() }
            btWithdraw.setSafeClickListener(ConfirmClickAction(this@WithdrawConfirmationActivity))
        }

        // On recreation the bundle written by onSaveInstanceState takes precedence over the intent
        // extras, which are not read again.
        if (savedInstanceState == null) {
            accountId = intent.getStringExtra("withdraw_account_id")
            accountType = intent.getStringExtra("wd_account_type")
            withdrawAmount = intent.getStringExtra("key_withdraw_amount")
            // toBooleanStrictOrNull accepts only the exact strings "true" and "false", so a
            // missing extra or one such as "TRUE" or "1" leaves the flag false.
            isWhitelisted = intent.getStringExtra("is_whitelisted")?.toBooleanStrictOrNull() ?: false
        } else {
            accountId = savedInstanceState.getString("withdraw_account_id")
            pin = savedInstanceState.getString("pin")
            accountType = savedInstanceState.getString("wd_account_type")
            isWhitelisted = savedInstanceState.getBoolean("is_whitelisted")
            withdrawAmount = savedInstanceState.getString("key_withdraw_amount")
            dataSigned = savedInstanceState.getString("data_signed")
        }

        // API 33 and up use the typed getSerializableExtra, and older versions use the untyped
        // form with a safe cast, which gives null if the extra has another type.
        val rawModel = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra("model_confirmation", WithdrawConfirmationModel::class.java)
        } else {
            intent.getSerializableExtra("model_confirmation") as? WithdrawConfirmationModel
        }

        // With no model, every row keeps its layout default and _withdrawConfirmation stays
        // uninitialized.
        rawModel?.let { model ->
            _withdrawConfirmation = model
            // The SMS fee rows start visible only when GAuth is not enabled, a null account
            // included, but the smsFee branch below sets their visibility again and overrides
            // this.
            val accountLiteModel = SignInRepository.getAccountLiveDataView().value as LoginState?
            setFeeViewsVisible(accountLiteModel?.isGauthEnabled() != true)

            binding.tvTotalWithdraw.text = resources.getString(
                R.string.amount_idr,
                model.withdrawAmount
                    ?.let { SharedHelpers.formatRupiah(it, null) }
            )

            binding.tvWithdrawDestinationValue.text = HtmlCompat.fromHtml(
                model.withdrawAccount ?: "",
                HtmlCompat.FROM_HTML_MODE_COMPACT
            )

            // takeIf turns an empty fee string into null, so a missing fee and "" both hide the
            // service fee label and value together.
            model.serviceFee?.takeIf { it.isNotEmpty() }?.let {
                binding.tvServiceFeeValue.apply {
                    text = resources.getString(R.string.amount_idr, SharedHelpers.formatRupiahFee(it))
                    visibility = View.VISIBLE
                }

                binding.tvServiceFeeLabel.apply {
                    visibility = View.VISIBLE
                }

            } ?: run {
                binding.tvServiceFeeValue.visibility = View.GONE
                binding.tvServiceFeeLabel.visibility = View.GONE
            }

            // SMS fee rows are only shown when the fee is non-zero
            model.smsFee?.takeIf { it.isNotEmpty() }?.let {
                binding.tvSmsFeeValue.text = resources.getString(R.string.amount_idr, SharedHelpers.formatRupiahFee(it))
                setFeeViewsVisible(it.toDouble() != 0.0)
            } ?: run {
                setFeeViewsVisible(false)
            }

            binding.tvReceivedAmountValue.text =
                resources.getString(
                    R.string.amount_idr, model.withdrawAmountReceived
                        ?.let { SharedHelpers.formatRupiah(it, null) }
                )
        }

        // The confirm answer arrives as a ViewModelResult on the view model's confirmLiveData.
        val resultAction = WithdrawResultAction(this, savedInstanceState)
        // The observer follows this activity's lifecycle and drops any value that is not a
        // ViewModelResult.
        viewModel.confirmLiveData
            .observe(this) { result -> (result as? ViewModelResult<*>)?.let(resultAction) }

        setupWithdrawManager()
    }

    fun setupWithdrawManager() {
        withdrawManager = WithdrawVerificationManager(this)
        WithdrawVerificationManager.VerificationStepRunner.observe(this)
        // Example: {KEY_NAME_PIN_CALLBACK: "123456", data_sign: "abc", otp: "1"} gives code
        // "123456", sign "abc" and extraParams {otp: "1"}.
        withdrawManager.setResultCallback { twoFactorValue ->

            val map = HashMap(twoFactorValue)
            val twoFactorCode = map["KEY_NAME_PIN_CALLBACK"]
            val dataSign = map["data_sign"]
            // The remaining entries are passed on as extra verification parameters
            val cleaned = map.filterKeys {
                it != "KEY_NAME_PIN_CALLBACK" && it != "data_sign"
            }
            val extraParams = HashMap(cleaned)
            // The submit answer reaches WithdrawResponseHandler through ConfirmCallback (the plugin).
            val callback = ConfirmCallback(WithdrawResponseHandler(this))
            callback.start()
            // A missing code, account id or signature is sent as "", and a missing amount is sent
            // as "0".
            viewModel.repository.submitWithdraw(
                callback,
                twoFactorCode.orEmpty(),
                withdrawAmount ?: "0",
                accountId.orEmpty(),
                dataSign.orEmpty(),
                extraParams
            )
        }
    }

    /**
     * Uses the same keys that onCreate reads back, and this bundle is the only place pin and
     * dataSigned are restored from.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        with(outState) {
            putString("pin", pin)
            putString("withdraw_account_id", accountId)
            putString("wd_account_type", accountType)
            putString("key_withdraw_amount", withdrawAmount)
            putString("data_signed", dataSigned)
            putBoolean("is_whitelisted", isWhitelisted)
        }
    }

    override fun onSuccess() {}

    override fun onFailure() {}

    override fun onDismiss() {}

    override fun onResult(twoFactorValue: HashMap<String, String>?) {}


    /**
     * Sends nothing for an event name not listed here, and each branch builds a fresh tracker on
     * the application context.
     */
    fun sendTrackingEvent(eventName: String, reason: String?) {
        applicationContext?.let { context ->
            when (eventName) {
                "ma_wd_idr_lite" -> {
                    AnalyticsTracker.Builder(context, "", null, null).apply {
                        this.eventName = "ma_wd_idr_lite"
                        values = RequestValues(
                            // method is the account type, amount the withdraw amount.
                            WithdrawIdrParams(
                                accountType ?: "",
                                _withdrawConfirmation.withdrawAmount ?: ""
                            ),
                            null
                        )
                    }.send()
                }

                "ma_wd_idr_pro" -> {
                    AnalyticsTracker.Builder(context, "", null, null).apply {
                        this.eventName = "ma_wd_idr_pro"
                        values = RequestValues(
                            // method is the account type, amount the withdraw amount.
                            WithdrawIdrParams(
                                accountType ?: "",
                                _withdrawConfirmation.withdrawAmount ?: ""
                            ),
                            null
                        )
                    }.send()
                }

                "ma_withdraw_idr_request" -> {
                    AnalyticsTracker.Builder(context, "", null, null).apply {
                        this.eventName = "ma_withdraw_idr_request"
                        // Variants 5 and up send the value as ma_withdraw_idr_request_amount.
                        values = RequestValues(ValueParam(withdrawAmount ?: "", 5), null)
                    }.send()
                }

                "ma_withdraw_idr_success" -> {
                    AnalyticsTracker.Builder(context, "", null, null).apply {
                        this.eventName = eventName
                        // The withdraw amount goes in the reason field, with "-" when it is null.
                        values = RequestValues(ReasonParams(reason = withdrawAmount ?: "-"), null)
                    }.send()
                }

                "ma_withdraw_idr_submit_failed" -> {
                    AnalyticsTracker.Builder(context, "", null, null).apply {
                        this.eventName = eventName
                        // Variants 6 and up send the value as "reason".
                        values = RequestValues(SingleValueParam(reason ?: "-", 6), null)
                    }.send()
                }

                "ma_withdraw_idr_confirmpage" -> {
                    AnalyticsTracker.Builder(context, "", null, null).apply {
                        this.eventName = eventName
                        values = RequestValues(CodeSelectParams(), null)
                    }.send()
                }
            }
        }
    }

    /**
     * tvGAuthActivation shares this visibility, so the GAuth activation notice always shows and
     * hides together with the SMS fee rows.
     */
    fun setFeeViewsVisible(visible: Boolean) {
        val visibility = if (visible) View.VISIBLE else View.GONE
        binding.run {
            tvSmsFeeLabel.visibility = visibility
            tvSmsFeeValue.visibility = visibility
            tvGAuthActivation.visibility = visibility
        }
    }

    /**
     * The manager is reset even when the message is null or empty, in which case no dialog is
     * shown.
     */
    fun showDialogFailedVerify(failedVerify: String?) {
        isFailedVerifyDialogShown = false
        withdrawManager.reset()
        // Cancelling the earlier job means that, of several calls made before the next resume,
        // only the latest message can be shown.
        failedVerifyJob?.cancel()
        failedVerifyJob = lifecycleScope.launch {
            // This block runs once, when the activity is next resumed, and the flag keeps the
            // dialog from being shown more than once per call.
            withResumed {
                val message = failedVerify
                if (!message.isNullOrEmpty()) {
                    // The flag was cleared just before launch, so this check passes on the first
                    // run of each call's block.
                    if (!isFailedVerifyDialogShown){
                        CommonHelpers.showFailedVerifyDialog(
                            fragmentManager = supportFragmentManager,
                            title =
                                resources.getString(R_Com.string.dialog_title_failed_verify_title),
                            description = message,
                            positiveText =
                                resources.getString(R_Com.string.dialog_title_failed_verify_button_text),
                            imageResId = R.drawable.img_24_error,
                            positiveAction = {
                                isFailedVerifyDialogShown = true
                                val dialog =
                                    supportFragmentManager.findFragmentByTag("DIALOG_FAILED_VERIFY") as DialogFragment?
                                dialog?.dismiss()

                            }
                        )
                        isFailedVerifyDialogShown = true
                    }

                }
            }
        }
    }

}
