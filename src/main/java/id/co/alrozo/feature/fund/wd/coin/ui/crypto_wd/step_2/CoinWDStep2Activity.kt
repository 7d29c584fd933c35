/*
 * Shows the confirmation screen for a coin withdrawal and submits it once the user passes a PIN,
 * biometric or new-verification step. onCreate reads the intent extras, the shared asset value and
 * any saved state, fills the views, works out the net amount and wires the observers, click
 * handlers and verification hooks. onSaveInstanceState writes the PIN, signed data, two-factor map
 * and verification list back under the keys onCreate reads. submitWithdrawal reads the activity's
 * fields when it is called, so they must be set first. When new verification is on, it also drives
 * AuthState's callback through loading, success and error.
 */
package id.co.alrozo.feature.fund.wd.coin.ui.crypto_wd.step_2

import analytics.params.RequestValues
import analytics.params.WithdrawCoinParams
import analytics.params.WithdrawCoinRequestParams
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.status.model.AssetDetail
import firebase.auth.AuthState
import app.liveness.callback.BiometricHelper
import click.setOnSafeClickListener
import app.util.SharedHelpers
import com.google.gson.Gson
import app.util.HtmlTextHelper
import common.SharedPrefManager
import common.applySuffixStyle
import app.verification.VerificationState
import app.feature.FeatureStatusCache
import app.fund.FundUseCase
import id.co.alrozo.R as Res
import id.co.alrozo.core.core_common.shared_activity.verificationoption.NewVerificationUseCase
import id.co.alrozo.core.core_common.shared_activity.verificationoption.VerificationActivity
import id.co.alrozo.wd_coin.R
import id.co.alrozo.wd_coin.databinding.ActivityCoinWdStep2Binding
import app.glide2.PictureLoader
import kotlinx.coroutines.launch
import app.listeners.ResultHandler
import app.auth.model.LoginState
import app.main2.BaseActivity2
import app.withdraw.model.WithdrawCoinResponse
import app.ui.search.CoinNavigationClickHandler
import app.ui.search.CoinWdStepClickHandler
import app.api4.ApiResult
import result.BiometricResultCallback
import result.PinResultCallback
import app.signin.SignInRepository
import app.trade3.TradeRepository
import app.analytics2.AnalyticsTracker
import coin.withdraw.callbacks.AmountTextUpdater
import coin.withdraw.callbacks.PinSignedCallback
import coin.withdraw.callbacks.ShowDialogErrorCoroutine
import withdraw.StepResultCallback
import coin.withdraw.callbacks.TwoFactorSubmitCallback
import withdraw.WdCallbackAdapter
import coin.withdraw.callbacks.WdResultHandler
import coin.withdraw.callbacks.WdStateHandler
import coin.withdraw.callbacks.WithdrawSubmitClick
import coin.withdraw.callbacks.WithdrawViewModel

/**
 * All withdrawal details live in mutable fields, so the result callbacks and submitWithdrawal's
 * default arguments see whatever values are current when they run.
 */
class CoinWDStep2Activity : BaseActivity2<ViewBinding>() {
    /**
     * After onCreate this is an empty string when the extra is missing; the "ma_wd_coin_pro" event
     * reports whether it is null or empty.
     */
    var addressId: String? = null
    var addressLabel: String? = null
    var coinName: String? = null
    var coin: AssetDetail? = null
    var coinImageUrl: String? = null
    var withdrawMethod: String? = null
    var networkName: String? = null
    var networkId: String? = null
    var recipientAddress: String? = null
    var recipientName: String? = null
    var homeAddressRecipient: String? = null
    var amount: String? = null
    var adminFee: Double? = null
    /**
     * This has no fallback in onCreate and can stay null; submitWithdrawal sends "" for null, and
     * the request event maps only "1" to "true".
     */
    var isInternalAddress: String? = null
    /**
     * Restored from saved state and used as the default pin argument of submitWithdrawal, so it
     * must be set before a call that relies on the default.
     */
    var pin: String? = null
    var memo: String? = null
    var isMemoRequired = false
    var memoFieldName: String? = null
    var signedData: String? = null
    /**
     * Sent as the twoFactor map in the withdraw request by default, and saved as a Serializable
     * under "twoFactor".
     */
    var twoFactorData: HashMap<String, String> = hashMapOf()
    /**
     * A LinkedHashSet keeps insertion order and ignores duplicates, so re-adding "EMAIL" after a
     * restore does not repeat it in the JSON sent to VerificationActivity.
     */
    var verificationList: LinkedHashSet<String> = linkedSetOf()
    /**
     * Starts false; startVerification and the verification hook wiring in onCreate take their
     * biometric branches only when it is true.
     */
    var isBiometricEnabled = false
    /**
     * Reset to false in submitWithdrawal's error handler when the response carries no error types.
     */
    var isVerifying = false

    /**
     * Created only when isVerificationRequired() is true; otherwise it stays null and the ?.
     * blocks in onCreate do nothing.
     */
    var verificationUseCase: NewVerificationUseCase? = null
    lateinit var biometricHandler: BiometricHelper
    lateinit var _viewModel: WithdrawViewModel
    /**
     * Each launcher is registered as a field initializer, so registration happens before the
     * activity starts, as the AndroidX result API requires. Each callback gets this activity and
     * its own number (0 to 3).
     */
    var resultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        StepResultCallback(this, 0),
    )
    var pinLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        PinResultCallback(this, 2),
    )
    val biometricLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        BiometricResultCallback(this, 3),
    )
    var verificationLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        StepResultCallback(this, 1),
    )

    /**
     * The binding is typed as ViewBinding, so onCreate casts it back to
     * ActivityCoinWdStep2Binding.
     */
    override fun inflateBinding(): ViewBinding = ActivityCoinWdStep2Binding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The asset comes from the shared FundUseCase.pnlAlias value rather than the intent; it
        // may be null, which the coin?. accesses below allow for.
        coin = FundUseCase.pnlAlias.value as AssetDetail?
        addressId = intent.getStringExtra("WITHDRAW_CONFIRMATION_ADDRESS_ID") ?: ""
        addressLabel = intent.getStringExtra("WITHDRAW_CONFIRMATION_LABEL") ?: ""
        memo = intent.getStringExtra("WITHDRAW_CONFIRMATION_MEMO") ?: ""
        coinName = intent.getStringExtra("coin_name") ?: ""
        coinImageUrl = intent.getStringExtra("img") ?: ""
        withdrawMethod = intent.getStringExtra("method_wd") ?: ""
        networkName = intent.getStringExtra("WITHDRAW_CONFIRMATION_NETWORK") ?: ""
        networkId = intent.getStringExtra("WITHDRAW_CONFIRMATION_NETWORK_ID") ?: ""
        recipientAddress = intent.getStringExtra("WITHDRAW_CONFIRMATION_ADDRESS_RECIPIENT") ?: ""
        // Defaults to "0" rather than "" because the net amount below calls toBigDecimal, which
        // would throw on an empty string.
        amount = intent.getStringExtra("WITHDRAW_CONFIRMATION_AMOUNT") ?: "0"
        // getDoubleExtra falls back to 0.0, so adminFee is never null after this line.
        adminFee = intent.getDoubleExtra("WITHDRAW_CONFIRMATION_ADMIN_FEE", 0.0)
        isInternalAddress = intent.getStringExtra("WITHDRAW_CONFIRMATION_IS_INTERNAL_ADDRESS")
        isMemoRequired = intent.getBooleanExtra("WITHDRAW_CONFIRMATION_IS_MEMO_REQUIRE", false)
        memoFieldName = intent.getStringExtra("WITHDRAW_CONFIRMATION_MEMO_FIELD_NAME") ?: ""
        recipientName = intent.getStringExtra("WITHDRAW_CONFIRMATION_NAME_RECIPIENT") ?: ""
        homeAddressRecipient = intent.getStringExtra("WITHDRAW_CONFIRMATION_HOME_ADDRESS_RECIPIENT") ?: ""

        // On first launch savedInstanceState is null, so pin and signedData start null.
        pin = savedInstanceState?.getString("pin")
        signedData = savedInstanceState?.getString("signedData")
        // The cast falls back to an empty map when the key is missing or holds something other
        // than a HashMap.
        twoFactorData = savedInstanceState?.getSerializable("twoFactor") as? HashMap<String, String> ?: linkedMapOf()

        // The saved array keeps the set's order, so the restored set matches the one that was
        // saved.
        val savedList = savedInstanceState?.getStringArray("verificationList")
        verificationList =
            if (savedList != null) {
                linkedSetOf(*savedList)
            } else {
                linkedSetOf()
            }

        // The use case has to exist before the view setup, because the hook wiring at the end of
        // onCreate goes through verificationUseCase?.
        if (isVerificationRequired()) {
            verificationUseCase = NewVerificationUseCase(
                this,
                "WD_COIN",
                "withdraw_coin",
                "WITHDRAW_COIN",
            )
        }

        _viewModel = WithdrawViewModel(TradeRepository(this))
        biometricHandler = BiometricHelper(this)

        with(binding!! as ActivityCoinWdStep2Binding) {
            appbar.setTitle(resources.getString(R.string.coin_wd_confirm_title))
            appbar.setNavBackListener(CoinNavigationClickHandler(this@CoinWDStep2Activity, 2))
            // Creates the shared loader only once; later screens reuse the instance.
            if (PictureLoader.instance == null) {
                PictureLoader.instance = PictureLoader(context, true)
            }
            PictureLoader.instance?.requestBuilder?.load(coinImageUrl)?.into(ivCoin)

            // The recipient name is only shown when the travel rule feature is active.
            if (VerificationState.realtimeEnabledAlias.value == true && FeatureStatusCache.getFlag(null, "travel_rule")) {
                // If the name is blank, the row keeps its visibility from the layout.
                if (!recipientName.isNullOrBlank()) {
                    llRecipientName.visibility = View.VISIBLE
                    tvRecipientName.text = recipientName
                }
            }

            tvCoinName.text = resources.getString(
                R.string.format_coin_name_with_brackets,
                coin?.name,
                coin?.unit?.uppercase(),
            )
            // The amount goes through truncateDecimals with 8 and then formatCoinAmount before it
            // is shown with the upper-cased unit.
            tvValueCoin.text = resources.getString(
                R.string.buy_sell_detail_trx_amount_coin,
                SharedHelpers.formatCoinAmount(SharedHelpers.truncateDecimals(8, amount.toString())),
                coin?.unit?.uppercase(),
            )
            // The suffix styling is applied only to on-chain addresses; for other methods the
            // plain recipient text is shown.
            tvAddressRecipient.text =
                if (withdrawMethod == "address") {
                    recipientAddress?.let { applySuffixStyle(context, it) }
                } else {
                    recipientAddress
                }
            tvNetworkName.text = networkName

            // The network row is shown only for the address method, and the memo row only when
            // that method also requires a memo.
            if (withdrawMethod == "address") {
                llNetwork.visibility = View.VISIBLE
                if (isMemoRequired) {
                    llMemo.visibility = View.VISIBLE
                    tvMemoFieldName.text = memoFieldName
                    tvMemoValue.text = memo
                } else {
                    llMemo.visibility = View.GONE
                }
            } else {
                llNetwork.visibility = View.GONE
                llMemo.visibility = View.GONE
            }

            // A positive fee uses the "deducted" format; a zero or negative fee uses the plain
            // two-string format.
            adminFee?.let {
                if (it > 0) {
                    tvAdminFeeValue.text = resources.getString(
                        R.string.format_coin_deducted,
                        SharedHelpers.formatCoinAmount(adminFee.toString()),
                        coin?.unit,
                    )
                } else {
                    tvAdminFeeValue.text = resources.getString(
                        R.string.format_concat_two_string,
                        SharedHelpers.formatCoinAmount(adminFee.toString()),
                        coin?.unit,
                    )
                }
            }

            val warningText = resources.getString(R.string.coin_wd_confirm_warning)
            tvWarningMessage.text = HtmlTextHelper.buildBulletedHtml(context, warningText)
            tvTransactionDetails.text = resources.getString(R.string.coin_wd_confirm_detail_trx)

            // Subtracting as BigDecimal avoids binary rounding. For example, amount "0.3" minus
            // fee 0.1 gives exactly 0.2 before converting to Double.
            val calculatedValue = ((amount ?: "0").toBigDecimal() - (adminFee ?: 0.0).toBigDecimal()).toDouble()
            // A fee larger than the amount is clamped to zero. For example, "0.05" minus 0.1 gives
            // -0.05, which is shown as 0.0.
            _viewModel.amountMutable.value = if (calculatedValue <= 0) 0.0 else calculatedValue

            // Biometrics count only when they are both active and enrolled on the device.
            val isBiometricActive = biometricHandler.isBiometricActive() && biometricHandler.isEnrolled()

            val isGauthEnabled =
                (SignInRepository.authState.value as LoginState?)?.isGauthEnabled() == true

            // EMAIL is always added. GAUTH is added when there are no biometrics but GAuth is
            // enabled, and PHONE when neither is available. For example, with biometrics active
            // the list stays just EMAIL.
            verificationList.add("EMAIL")
            if (!isBiometricActive && isGauthEnabled) {
                verificationList.add("GAUTH")
            }
            if (!isBiometricActive && !isGauthEnabled) {
                verificationList.add("PHONE")
            }

            // The amount, verify and withdraw LiveData are observed with this activity as
            // lifecycle owner, so updates stop once it is destroyed.
            _viewModel.amount.observe(this@CoinWDStep2Activity, androidx.lifecycle.Observer(AmountTextUpdater(this@CoinWDStep2Activity)))
            _viewModel.verify.observe(this@CoinWDStep2Activity, WdStateHandler(this@CoinWDStep2Activity))
            _viewModel.withdraw.observe(this@CoinWDStep2Activity, WdResultHandler(this@CoinWDStep2Activity))

            tvTitleWithdrawCoin.setOnClickListener(CoinWdStepClickHandler(this@CoinWDStep2Activity, 3))
            btnWithdraw.setOnSafeClickListener(WithdrawSubmitClick(this@CoinWDStep2Activity))

            // Only one hook is attached: onFailure for the biometric path, or onVerificationResult
            // otherwise.
            if (isVerificationRequired()) {
                if (isBiometricEnabled) {
                    verificationUseCase?.apply {
                        onFailure = PinSignedCallback(this@CoinWDStep2Activity)
                    }
                } else {
                    verificationUseCase?.apply {
                        onVerificationResult = TwoFactorSubmitCallback(this@CoinWDStep2Activity)
                    }
                }
            }
        }
    }

    /**
     * These four keys must match the ones onCreate reads, or the PIN, signed data and verification
     * progress are lost on recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("pin", pin)
        outState.putString("signedData", signedData)
        outState.putSerializable("twoFactor", twoFactorData)
        outState.putStringArray("verificationList", verificationList.toTypedArray())
    }

    // Sends the analytics event that belongs to the given event name.
    fun requestCoinAF(eventName: String) {
        // Event names other than the two below send nothing.
        when (eventName) {
            "ma_wd_coin_pro" -> {
                val tracker = AnalyticsTracker.Builder<Any>(this, "", null, null)
                tracker.eventName = "ma_wd_coin_pro"
                // The network id is sent as "" for the username method, since such transfers have
                // no network.
                tracker.payload = RequestValues(
                    WithdrawCoinParams(
                        addressId.isNullOrEmpty(),
                        withdrawMethod ?: "",
                        coinName ?: "",
                        if (withdrawMethod == "username") "" else networkId,
                        amount ?: "",
                    ),
                    null,
                )
                tracker.send()
            }

            "ma_withdraw_coin_request" -> {
                val tracker = AnalyticsTracker.Builder<Any>(this, "", null, null)
                tracker.eventName = "ma_withdraw_coin_request"
                // isInternalAddress is reported as "true" only when it equals "1"; null or any
                // other value gives "false".
                tracker.payload = RequestValues(
                    WithdrawCoinRequestParams(
                        amount ?: "",
                        coinName ?: "",
                        networkName ?: "",
                        withdrawMethod ?: "",
                        if (isInternalAddress == "1") "true" else "false",
                    ),
                    null,
                )
                tracker.send()
            }
        }
    }

    /**
     * Biometric verification needs the flag plus an active, enrolled sensor; in every other case
     * the PIN screen is opened through pinLauncher.
     */
    fun startVerification() {
        when {
            isBiometricEnabled && biometricHandler.isBiometricActive() && biometricHandler.isEnrolled() ->
                startBiometricVerify()

            else -> startPinActivity(pinLauncher)
        }
    }

    @JvmOverloads fun submitWithdrawal(
        pin: String? = this.pin,
        signedData: String? = this.signedData,
        twoFactor: HashMap<String, String> = this.twoFactorData,
    ) {

        // Used on success to send the withdraw-request analytics event.
        val constant = "ma_withdraw_coin_request"

        val addressId = this.addressId

        val addressLabel = this.addressLabel

        val inputMethod = withdrawMethod ?: ""

        // Only the field that matches the method gets the recipient; with any other method both
        // stay null.
        val withdrawUsername = if (withdrawMethod == "username") recipientAddress ?: "" else null

        val withdrawAddress = if (withdrawMethod == "address") recipientAddress ?: "" else null

        val amountStr = amount ?: ""

        val memoStr = memo

        val currencyStr = coinName

        val isInternalStr = isInternalAddress ?: ""

        val pinStr = pin ?: ""

        val networkIdStr = networkId

        // The biometric flag is sent as "1" or "0".
        val isBiometricStr = if (isBiometricEnabled) "1" else "0"

        val recipientNameStr = recipientName

        val homeAddressRecipientStr = homeAddressRecipient

        // The handler exists only when new verification is on; otherwise WdCallbackAdapter gets
        // null.
        val refetch = if (isVerificationRequired()) {
            object : ResultHandler<WithdrawCoinResponse> {
                override fun onSuccess(data: WithdrawCoinResponse?) {
                    val response = data
                    // On success, loading is dismissed, the callback is notified and the event is
                    // sent. The screen closes with RESULT_OK only when a transaction id came back.
                    dismissLoading()
                    AuthState.callback?.onResult(false, true, null)
                    requestCoinAF(constant)
                    if (response?.transactionId != null) {
                        setResult(Activity.RESULT_OK)
                        finish()
                    }
                }

                /**
                 * This is not only for cancellation: submitWithdrawal calls it before the request,
                 * to show loading and signal the callback that work has started.
                 */
                override fun onCancel() {
                    showLoading(true)
                    AuthState.callback?.onResult(true, false, null)
                }

                override fun onError(
                    data: WithdrawCoinResponse?,
                    message: String,
                ) {
                    val response = data
                    dismissLoading()
                    var extras: HashMap<String, String>? = hashMapOf()

                    // This is true when the response, its errorType or the list itself is null or
                    // empty; the plain message is then shown in a dialog.
                    if (response?.errorType?.isNullOrEmpty() != false) {
                        isVerifying = false
                        lifecycleScope.launch {
                            ShowDialogErrorCoroutine(this@CoinWDStep2Activity, message).execute()
                        }
                    } else {
                        response.errorType?.let { errorList ->
                            if (errorList.isEmpty()) {
                                isVerifying = false
                                lifecycleScope.launch {
                                    ShowDialogErrorCoroutine(this@CoinWDStep2Activity, message).execute()
                                }
                            } else {
                                // Each error's code and message go into extras, and a repeated
                                // code keeps the last message. Every "is_reset_biometric" entry
                                // also starts a ResetBiometricCoroutine.
                                for (errorItem in errorList) {
                                    extras?.set(errorItem.code.orEmpty(), errorItem.message.orEmpty())
                                    if (errorItem.code == "is_reset_biometric") {
                                        lifecycleScope.launch {
                                            ResetBiometricCoroutine(this@CoinWDStep2Activity).execute()
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // The callback always gets extras here; it is empty when the dialog path was
                    // taken.
                    AuthState.callback?.onResult(false, false, extras)
                }
            }
        } else {
            null
        }

        // Runs before the request, so loading is already showing when the response arrives.
        refetch?.onCancel()

        // Resetting the withdraw LiveData to Empty first means its observer does not act on the
        // previous attempt's result.
        _viewModel.withdrawMutable.value = ApiResult.Empty()
        // The parameters are positional, so their order must match withdrawCoin's signature.
        // signedData comes from the parameter, not the field.
        _viewModel.repository.withdrawCoin(
            addressId,
            addressLabel,
            inputMethod,
            withdrawUsername,
            withdrawAddress,
            amountStr,
            memoStr,
            currencyStr,
            isInternalStr,
            isBiometricStr,
            pinStr,
            networkIdStr,
            twoFactor,
            signedData,
            recipientNameStr,
            homeAddressRecipientStr,
            WdCallbackAdapter(_viewModel, refetch),
        )
    }

    /**
     * Every value is a non-null string, and the field for the method not in use is "". Unlike the
     * withdraw request, there is no biometric flag, signed data or two-factor map.
     */
    fun buildWithdrawParams(): HashMap<String, String> {
        val params = HashMap<String, String>()
        params["withdrawal_address"] = addressId ?: ""
        params["withdraw_label"] = addressLabel ?: ""
        params["withdraw_input_method"] = withdrawMethod ?: ""
        params["withdraw_username"] =
            if (withdrawMethod == "username") {
                recipientAddress ?: ""
            } else {
                ""
            }
        params["withdraw_address"] =
            if (withdrawMethod == "address") {
                recipientAddress ?: ""
            } else {
                ""
            }
        params["withdraw_amount"] = amount ?: ""
        params["withdraw_memo"] = memo ?: ""
        params["currency"] = coinName ?: ""
        params["is_internal_address"] = isInternalAddress ?: ""
        params["pin"] = pin ?: ""
        params["network"] = networkId ?: ""
        params["type"] = "WITHDRAW_COIN"
        params["citcall_text"] =
            resources.getString(Res.string.general_verify_pin)
        return params
    }

    /**
     * The flag is read on every call: twice in onCreate and once per submission.
     */
    fun isVerificationRequired(): Boolean {
        return NewVerificationUseCase.isNewVerificationEnabled(this, "withdraw_coin")
    }

    /**
     * The target is named by class string within this package, and each parameter becomes a
     * separate string extra.
     */
    fun startBiometricVerify() {
        val params = buildWithdrawParams()
        val intent = Intent().apply {
            setClassName(
                this@CoinWDStep2Activity.packageName,
                "id.co.alrozo.feature.auth.ui.biometric.VerifyBiometricActivity",
            )
            params.forEach { entry ->
                putExtra(entry.key, entry.value)
            }
        }
        biometricLauncher.launch(intent)
    }

    /**
     * Gson writes the set as a JSON array in insertion order. For example, with no biometrics and
     * no GAuth it sends ["EMAIL","PHONE"].
     */
    fun startVerificationActivity() {
        verificationLauncher.launch(
            VerificationActivity.createIntent(
                this,
                operationName = "WD_COIN",
                primaryAddress = SharedPrefManager.getPrimaryAddress(),
                verificationOptions = Gson().toJson(verificationList),
                isEvent = true,
                isFromLogin = false,
            ),
        )
    }

    /**
     * The caller chooses the launcher, so the PIN result goes to whichever callback that launcher
     * was registered with.
     */
    fun startPinActivity(launcher: ActivityResultLauncher<Intent>) {
        val intent = Intent().apply {
            setClassName(this@CoinWDStep2Activity.packageName, "id.co.alrozo.feature.auth.ui.pin.PinActivity")
            val params = HashMap<String, String>()
            params.put("called_from", "callback")
            params.put("KEY_NAME_FINISH_ALL_ACTIVITY", "false")
            params.forEach { entry ->
                putExtra(entry.key, entry.value)
            }
        }
        launcher.launch(intent)
    }

    companion object {
        const val DEFAULT_INT = 0
    }
}
