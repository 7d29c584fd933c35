/*
 * Runs the first step of a coin withdrawal: it takes the asset from FundUseCase.pnlAlias and the
 * recipient method from the intent, builds the view binding by hand, and fills the form for either
 * an "address" or a username withdrawal. Listener and observer classes get this activity and read
 * and write its public fields (methodWd, networkId, memoRequired, minWd, limitWd, amount and the
 * rest), so those fields are the form state shared by all of them. onCreate must assign coinData,
 * methodWd and viewModel before refreshForm runs, because refreshForm calls
 * viewModel.checkAddress. On recreation the saved Bundle restores the fields and the visibility
 * instead. Both navigate methods pack the form into extras and start CoinWDStep2Activity through
 * walletLauncher.
 */
package id.co.alrozo.feature.fund.wd.coin.ui.crypto_wd.step_1

import app.feature.ConfigRepository
import app.feature.GeneralUseCase
import app.util.HtmlTextHelper
import app.util.UiHelper
import app.util.ViewFinder
import app.util.ViewUtils
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import app.verification.VerificationState
import app.dialog.ActionDialog
import app.util.SharedHelpers
import dialogmodel.ButtonType
import dialogmodel.DialogType
import dialogmodel.TextType
import app.glide2.PictureLoader
import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign
import id.co.alrozo.feature.fund.wd.coin.ui.crypto_wd.step_2.CoinWDStep2Activity
import id.co.alrozo.wd_coin.R
import io.supercharge.shimmerlayout.ShimmerLayout
import app.withdraw.model.WithdrawConfig
import viewbinding.ShimmerBinding
import viewbinding.WithdrawBinding
import app.trade3.TradeRepository
import app.ui.search.BottomSheetDialogs
import app.ui.search.CoinWdClickHandler
import app.ui.search.CoinWdStepClickHandler
import app.ui.search.CoinWdStepDialogClickHandler
import app.status.model.AssetDetail
import wd.coin.adapter.WithdrawClickHandler
import addaddress.RecipientResultCallback
import addaddress.WalletResultCallback
import app.toggle.BrimeVanDialog
import app.address.list.AddressResultCallback
import app.withdraw5.AddressListClickHandler
import app.withdraw5.AddressPickHandler
import app.withdraw5.AmountChangeWatcher
import app.withdraw5.AmountTextWatcher
import app.withdraw5.ButtonTryAgain
import app.withdraw5.CloseListener
import app.withdraw5.DecimalInputWatcher
import app.withdraw5.DelayedAmountWatcher
import app.withdraw5.FinishListener
import app.withdraw5.NetworkSelectedListener
import app.withdraw5.ScanClickHandler
import app.withdraw5.SubmitClickHandler
import app.withdraw5.WithdrawViewModel
import app.main2.BaseActivity2
import app.fund.FundUseCase
import account2.AccountManager
import z.StartActivityForResult
import id.co.alrozo.R as AppR

class CoinWDStep1Activity : BaseActivity2<WithdrawBinding>() {

    /**
     * Created on first access, and setMeAsSender runs only then; getViewModel and brimeVanDialog
     * both return this one instance.
     */
    private val brimeVanViewModel: BrimeVanDialog by lazy {
        BrimeVanDialog().apply { setMeAsSender() }
    }
    fun getViewModel(): BrimeVanDialog = brimeVanViewModel

    /**
     * Reverses showSelectedRecipient: it hides the recipient card (clLabel), shows the free-text
     * address field again, and clears the address, the memo and the view model's hide field name.
     */
    fun resetInputs() {
        // binding!! throws a NullPointerException if the binding is not set yet, as it does for
        // every binding!! in this class.
        val viewBinding = binding!!
        viewBinding.clLabel.visibility = View.GONE
        viewBinding.etAddress.visibility = View.VISIBLE
        viewBinding.etAddress.setText("")
        viewBinding.etMemo.setText("")
        getViewModel().clearHideFieldName()
    }

    /**
     * Only one of the shimmer and lyMain is visible at a time. The shimmer animation is started
     * before it is shown and stopped before it is hidden.
     */
    fun setLoading(loading: Boolean) {
        if (loading) {
            binding!!.lyLoadingState.secondShimmer.startShimmerAnimation()
            binding!!.lyLoadingState.secondShimmer.visibility = View.VISIBLE
            binding!!.lyMain.visibility = View.GONE
        } else {
            binding!!.lyLoadingState.secondShimmer.stopShimmerAnimation()
            binding!!.lyLoadingState.secondShimmer.visibility = View.GONE
            binding!!.lyMain.visibility = View.VISIBLE
        }
    }

    /**
     * Read from FundUseCase.pnlAlias in onCreate. It is not saved to the Bundle, so it is read
     * again after recreation.
     */
    var coinData: AssetDetail? = null

    /**
     * Both navigate methods launch step 2 through this launcher. It is registered as a field
     * initializer because AndroidX needs result launchers registered before the activity is
     * started.
     */
    private val walletLauncher = registerForActivityResult(
        StartActivityForResult(),
        WalletResultCallback(this, 1)
    )

    var coinName: String? = null
    var coinImageUrl: String? = null
    /**
     * Compared only with "address". Any other value, null included, takes the username branch
     * throughout this class.
     */
    var methodWd: String? = null
    var networkName: String? = null
    var networkId: String? = null
    @JvmField var addressId: String? = null
    var memoRequired: Boolean? = null
    /**
     * refreshForm sets this back to true, and it is saved to and restored from the Bundle.
     */
    var directWd: Boolean = true
    var memoFieldName: String? = null
    @JvmField var addressSelected: String? = null
    @JvmField var labelSelected: String? = null
    @JvmField var receiverNameSelected: String? = null

    private var resetFlag: Boolean = true
    var withdrawConfig: WithdrawConfig? = null
    var messageConfig: String? = null
    /**
     * Travel-rule extras are added only when this parses to the integer 0. For example, "0"
     * qualifies, while "1" or a non-numeric value such as "abc" (toIntOrNull gives null) skips
     * them.
     */
    var isInternalAddress: String = "0"
    /**
     * Null until set through decimalPrecision. maxDecimals returns it raw, so it can be null,
     * while decimalPrecision falls back to 8.
     */
    private var integerValue: Int? = null
    /**
     * A null value is saved as 0.0, so after recreation minWd and limitWd come back as 0.0, not
     * null.
     */
    var minWd: Double? = null
    var limitWd: Double? = null
    var adminFee: Double? = null
    var isInteger = false
    /**
     * The balance used as the maximum amount. refreshForm, onCreate and the restore path set it
     * from coinData.balance, and it becomes 0.0 when the coin or its balance is null.
     */
    var amount: Double? = null
    private var unusedFlag = false
    private var unusedInt = 0

    /*
     * The form state under the names its listeners (app.withdraw5.*) read and write it by.
     */
    val maxDecimals: Int? get() = integerValue
    var remainingLength: Int
        get() = unusedInt
        set(value) { unusedInt = value }
    val useNewFlow: Boolean get() = unusedFlag
    val brimeVanDialog: BrimeVanDialog get() = brimeVanViewModel
    /**
     * Another name for resetFlag. refreshForm sets resetFlag to true directly.
     */
    var useInlineLoading: Boolean
        get() = resetFlag
        set(value) { resetFlag = value }
    /** The coin's decimals (8 until the fee data sets them), the limit maxDecimals applies. */
    var decimalPrecision: Int
        get() = integerValue ?: 8
        set(value) { integerValue = value }
    /** The loading state app.withdraw5.LoadingFlagObserver copies in. */
    var loadingFlag = false

    /**
     * Assigned in onCreate before refreshForm or validateForm run. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: WithdrawViewModel

    /**
     * Public so that the listener classes can launch it. Like walletLauncher, it is registered
     * while the activity is being constructed.
     */
    val recipientLauncher = registerForActivityResult(
        StartActivityForResult(),
        RecipientResultCallback(this, 2)
    )

    val addressLauncher = registerForActivityResult(
        StartActivityForResult(),
        AddressResultCallback(this, 1)
    )

    /**
     * Builds the rules text in layers. First the limit, formatted and followed by the coin symbol,
     * goes with the click-here text into wd_limit_raise_request_coin. That result goes with the
     * message into buy_sell_detail_trx_amount_coin. A null message becomes "".
     */
    fun setupLimitMessage(message: String?) {
        val viewBinding = binding!!
        val rulesView = viewBinding.tvWithdrawalRules
        val msgText = message ?: ""
        val limitMsg = resources.getString(
            R.string.buy_sell_detail_trx_amount_coin,
            resources.getString(
                R.string.wd_limit_raise_request_coin,
                "${SharedHelpers.formatCoinAmount(limitWd.toString())} ${coinData?.symbol}",
                resources.getString(R.string.wd_limit_raise_request_clickhere)
            ),
            msgText
        )
        // The string is parsed as HTML first, so the click-here text can be found and made
        // clickable within the styled result.
        val spannableText = HtmlTextHelper.fromHtml(this, limitMsg)
        val clickText = resources.getString(R.string.wd_limit_raise_request_clickhere)

        // Only the part that matches the click-here string gets the span. Tapping it opens the
        // content stored in the config under add_wd_limit.
        rulesView.text = UiHelper.applyClickableSpan(this, spannableText, clickText, object : ClickableSpan() {
            override fun onClick(widget: View) {
                // The config is read on every tap. A missing config or a missing add_wd_limit key
                // passes an empty link.
                val configMap = ConfigRepository.getConfig(this@CoinWDStep1Activity)?.items
                    ?.associate { it.key to it.value }
                val activity = this@CoinWDStep1Activity
                val fragmentManager = activity.supportFragmentManager
                val label = configMap?.get("add_wd_limit") ?: ""
                UiHelper.showConfigContent(activity, fragmentManager, label)
            }

            // Keeps the default link styling from the span but removes the underline.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
            }
        }, false)

        // A ClickableSpan receives taps only when the TextView has LinkMovementMethod. The
        // transparent highlight stops a colored box from showing while the span is pressed.
        viewBinding.tvWithdrawalRules.movementMethod = LinkMovementMethod.getInstance()
        viewBinding.tvWithdrawalRules.highlightColor = Color.TRANSPARENT
    }

    /**
     * Reads the recipient, amount, label and memo straight from the EditTexts. The label is sent
     * only for the "address" method. The memo is sent trimmed only when the method is "address"
     * and memoRequired is true; otherwise both extras are null.
     */
    fun navigateToStep2() {
        val intent = Intent(this, CoinWDStep2Activity::class.java)
        intent.putExtra("WITHDRAW_CONFIRMATION_ADDRESS_ID", addressId)
        val labelAddress = if (methodWd == "address") {
            binding!!.etLabelAddressCrypto.text.toString()
        } else {
            null
        }
        intent.putExtra("WITHDRAW_CONFIRMATION_LABEL", labelAddress)
        val memoTrimmed = if (methodWd == "address" && memoRequired == true) {
            binding!!.etMemo.text.toString().trim()
        } else {
            null
        }
        intent.putExtra("WITHDRAW_CONFIRMATION_MEMO", memoTrimmed)
        // Null names and URLs are sent as "", so step 2 gets a non-null string for these keys.
        intent.putExtra("coin_name", coinName ?: "")
        intent.putExtra("img", coinImageUrl ?: "")
        intent.putExtra("method_wd", methodWd)
        intent.putExtra("WITHDRAW_CONFIRMATION_NETWORK", networkName ?: "")
        intent.putExtra("WITHDRAW_CONFIRMATION_NETWORK_ID", networkId ?: "")
        intent.putExtra("WITHDRAW_CONFIRMATION_ADDRESS_RECIPIENT", binding!!.etAddress.text.toString().trim())
        intent.putExtra("WITHDRAW_CONFIRMATION_AMOUNT", binding!!.etAmount.text.toString().trim())
        // Falls back to 0.0 when no fee has been loaded yet.
        intent.putExtra("WITHDRAW_CONFIRMATION_ADMIN_FEE", adminFee ?: 0.0)
        intent.putExtra("WITHDRAW_CONFIRMATION_IS_INTERNAL_ADDRESS", isInternalAddress)
        val memoRequiredFlag = memoRequired ?: false
        intent.putExtra("WITHDRAW_CONFIRMATION_IS_MEMO_REQUIRE", memoRequiredFlag)
        // Without a loaded memo field name, the default memo label resource is sent.
        intent.putExtra(
            "WITHDRAW_CONFIRMATION_MEMO_FIELD_NAME",
            memoFieldName ?: resources.getString(R.string.coin_wd_form_address_memo)
        )
        // All three must hold: the verified LiveData is true, the travel_rule toggle is on, and
        // isInternalAddress parses to 0. Only then are the recipient's name and home address from
        // the BrimeVanDialog added, and either can be null.
        if (VerificationState.verified.value == true && featuretoggle.FeatureToggle.isTaldaToEnabled(null, "travel_rule")) {
            val internalAddr = isInternalAddress.toIntOrNull()
            if (internalAddr != null && internalAddr == 0) {
                intent.putExtra("WITHDRAW_CONFIRMATION_NAME_RECIPIENT", getViewModel().brimeVan?.name)
                intent.putExtra(
                    "WITHDRAW_CONFIRMATION_HOME_ADDRESS_RECIPIENT",
                    getViewModel().brimeVan?.homeAddress
                )
            }
        }
        // No launch options are passed. The result goes to WalletResultCallback.
        walletLauncher.launch(intent, null)
    }

    /**
     * Replaces the address input with the recipient card. The name line gets a " -" suffix, so
     * "Name" shows as "Name -". The view model stores "" when hideFieldName is null.
     */
    fun showSelectedRecipient(hideFieldName: String?, displayName: String?, address: String?) {
        binding!!.etAddress.visibility = View.GONE
        binding!!.clLabel.visibility = View.VISIBLE
        binding!!.tvRecipientName.text = "$hideFieldName -"
        binding!!.tvRecipientLabel.text = displayName
        binding!!.tvRecipientAddress.text = address
        getViewModel().hideFieldName = hideFieldName ?: ""
    }

    /**
     * Clears the form for a new entry: the label, address and memo text, the address id and the
     * network id, with directWd back to true and amount back to the balance. It then shows the
     * loading shimmer, which nothing in this method hides again. Because networkId is cleared
     * first, the network picker below always opens with null as the current selection.
     */
    fun refreshForm() {
        val viewBinding = binding!!
        viewBinding.etLabelAddressCrypto.setText("")
        viewBinding.etAddress.setText("")
        viewBinding.etMemo.setText("")
        addressId = null
        resetFlag = true
        networkId = null
        directWd = true
        amount = coinData?.balance?.toDouble() ?: 0.0
        setLoading(true)
        val formBinding = binding!!
        coinData?.let { data ->
            when {
                // The coin has no networks, so the coin's own name is shown as the network and
                // checkAddress gets a null network id.
                data.groupNetwork.isNullOrEmpty() -> {
                    viewModel.checkAddress(null, coinName ?: "", methodWd)
                    val name = data.name ?: ""
                    networkName = name
                    formBinding.etSelectedNetwork.setText(name)
                    formBinding.ivSelectNetwork.visibility = View.GONE
                    formBinding.lyWarningMessage.visibility = View.GONE
                }

                // A coin with exactly one network and the "address" method selects that network
                // automatically. networkId stores "" for a null id, but checkAddress receives the
                // raw id.
                methodWd == "address" && data.groupNetwork?.size == 1 -> {
                    networkId = data.groupNetwork!![0].id ?: ""
                    val selectedName = data.groupNetwork!![0].name ?: ""
                    networkName = selectedName
                    formBinding.etSelectedNetwork.setText(selectedName)
                    formBinding.ivSelectNetwork.visibility = View.GONE
                    formBinding.lyWarningMessage.visibility = View.VISIBLE
                    viewModel.checkAddress(data.groupNetwork!![0].id, coinName ?: "", methodWd)
                }

                // With two or more networks and the "address" method, the user picks one in the
                // bottom sheet. checkAddress is not called from this branch.
                methodWd == "address" -> {
                    val networks = data.groupNetwork
                    BottomSheetDialogs.showNetworkPicker(
                        this, networks,
                        NetworkSelectedListener(formBinding, this),
                        CloseListener(this),
                        networkId,
                        false
                    )
                }

                else ->
                    viewModel.checkAddress(null, coinName ?: "", methodWd)
            }
        }

        // This runs after the network branch above, so for the same views the later setting wins.
        // For example, with method "address" and a coin that has no networks, lyWarningMessage
        // stays hidden as the branch left it.
        if (methodWd == "address") {
            // This block runs for every call, including the case where coinData is null and the
            // network branch above was skipped.
            viewBinding.ivScanQR.visibility = View.VISIBLE
            viewBinding.tvLabelInputAddress.text = resources.getString(R.string.coin_wd_form_address_recipient_address)
            viewBinding.selectMethodWD.setText(resources.getString(R.string.coin_wd_method_address))
            viewBinding.lyNetworkAddressCrypto.visibility = View.VISIBLE
            // Hidden only when coinData exists and has no networks. If coinData is null this
            // evaluates to false, and the warning is shown.
            viewBinding.lyWarningMessage.visibility =
                if (coinData?.let { it.groupNetwork.isNullOrEmpty() } == true) View.GONE else View.VISIBLE
            // memoRequired is not reset by refreshForm, so this uses whatever value the fee data
            // or a restore last set.
            viewBinding.lyInputMemo.visibility = if (memoRequired == true) View.VISIBLE else View.GONE
        } else {
            viewBinding.ivScanQR.visibility = View.GONE
            // The username branch hides the label input. The address branch above leaves its
            // visibility unchanged.
            viewBinding.lyInputLabelAddressCrypto.visibility = View.GONE
            viewBinding.tvLabelInputAddress.text = resources.getString(R.string.coin_wd_form_address_recipient_username)
            viewBinding.selectMethodWD.setText(resources.getString(R.string.coin_wd_method_username))
            viewBinding.lyNetworkAddressCrypto.visibility = View.GONE
            viewBinding.lyWarningMessage.visibility = View.GONE
            viewBinding.lyInputMemo.visibility = View.GONE
        }
    }

    /**
     * Same extras as navigateToStep2, but the caller supplies the texts. The recipient is
     * usernameText for any method other than "address", and a null memo is sent as "" instead of
     * null.
     */
    fun navigateToStep2WithParams(
        memoText: String?,
        addressText: String?,
        amountText: String?,
        adminFeeStr: String?,
        usernameText: String?
    ) {
        val intent = Intent(this, CoinWDStep2Activity::class.java)
        intent.putExtra("WITHDRAW_CONFIRMATION_ADDRESS_ID", addressId)
        val labelAddress = if (methodWd == "address") binding!!.etLabelAddressCrypto.text.toString() else null
        intent.putExtra("WITHDRAW_CONFIRMATION_LABEL", labelAddress)
        intent.putExtra("WITHDRAW_CONFIRMATION_MEMO", memoText ?: "")
        intent.putExtra("coin_name", coinName ?: "")
        intent.putExtra("img", coinImageUrl ?: "")
        intent.putExtra("method_wd", methodWd)
        intent.putExtra("WITHDRAW_CONFIRMATION_NETWORK", networkName ?: "")
        intent.putExtra("WITHDRAW_CONFIRMATION_NETWORK_ID", networkId ?: "")

        intent.putExtra(
            "WITHDRAW_CONFIRMATION_ADDRESS_RECIPIENT",
            if (methodWd != "address") usernameText else addressText
        )
        intent.putExtra("WITHDRAW_CONFIRMATION_AMOUNT", amountText)
        // A non-null string is parsed, so "12.5" gives 12.5 and a non-numeric string throws
        // NumberFormatException. A null string gives 0.0.
        intent.putExtra(
            "WITHDRAW_CONFIRMATION_ADMIN_FEE",
            if (adminFeeStr != null) adminFeeStr.toDouble() else 0.0
        )
        intent.putExtra("WITHDRAW_CONFIRMATION_IS_INTERNAL_ADDRESS", isInternalAddress)
        val memoRequiredFlag = memoRequired ?: false
        intent.putExtra("WITHDRAW_CONFIRMATION_IS_MEMO_REQUIRE", memoRequiredFlag)
        intent.putExtra(
            "WITHDRAW_CONFIRMATION_MEMO_FIELD_NAME",
            memoFieldName ?: resources.getString(R.string.coin_wd_form_address_memo)
        )
        if (VerificationState.verified.value == true && featuretoggle.FeatureToggle.isTaldaToEnabled(null, "travel_rule")) {
            val internalAddr = isInternalAddress.toIntOrNull()
            if (internalAddr != null && internalAddr == 0) {
                intent.putExtra("WITHDRAW_CONFIRMATION_NAME_RECIPIENT", getViewModel().brimeVan?.name)
                intent.putExtra(
                    "WITHDRAW_CONFIRMATION_HOME_ADDRESS_RECIPIENT",
                    getViewModel().brimeVan?.homeAddress
                )
            }
        }
        walletLauncher.launch(intent, null)
    }

    /** Observer that hands each value to a plain function, so function classes can observe LiveData. */
    class FunctionObserver<T>(private val function: (T) -> Unit) : androidx.lifecycle.Observer<T> {
        /**
         * Each emitted value is passed unchanged to the wrapped function.
         */
        override fun onChanged(value: T) = function(value)
    }

    companion object {
        /** Read by the screen's Java listeners; it holds no state. */
        const val DEFAULT_FLAG = 0
        const val DEFAULT_INDEX: Int = 0

        /**
         * Shows a centred action dialog with a try-again button (ButtonTryAgain) and a close
         * button (FinishListener). It has no show or dismiss listeners and uses an empty fragment
         * tag.
         */
        fun showLoadFailedDialog(activity: CoinWDStep1Activity) {
            val title = activity.resources.getString(AppR.string.wallet_failed_load_page_title)
            val description = activity.resources.getString(AppR.string.wallet_failed_load_page_desc)
            val descriptionText = TextType(description, AppR.attr.design_system_dark_graylish_blue, 17)
            val buttons = listOf(
                ButtonType(
                    AppR.style.ButtonPrimaryMatchWidth_Small,
                    activity.resources.getString(AppR.string.wallet_failed_load_page_button_try_again),
                    ButtonTryAgain(activity)
                ),
                ButtonType(
                    AppR.style.ButtonMediumWhiteMatchWidth,
                    activity.resources.getString(AppR.string.wallet_failed_load_page_button_close),
                    FinishListener(activity)
                )
            )
            val dialogType = DialogType(1, 5, 0, true, null, title, descriptionText, buttons, 2131232352, 0)
            val dialog = ActionDialog()
            dialog.dialogType = dialogType
            dialog.gravity = 17
            dialog.onShowListener = null
            dialog.onDismissListener = null
            dialog.show(activity.supportFragmentManager, "")
        }
    }

    /**
     * Builds the binding by hand. Before each lookup missingId is set to that view's id, so any
     * return@bind leaves it naming the first view that was not found, and the error after the run
     * block reports that name. Views that are found but not kept, such as the guideline and
     * several labels, are still required.
     */
    override fun inflateBinding(): WithdrawBinding {
        val root = layoutInflater.inflate(R.layout.activity_coin_wd_step1, null, false)
        var missingId = R.id.appbar
        // Looks up every required view and reports the first missing id
        run bind@{
            val appbar = ViewFinder.findChildViewById(missingId, root) as CustomToolbarTextAlign? ?: return@bind
            missingId = R.id.btnNext
            val btnNext = ViewFinder.findChildViewById(missingId, root) as Button? ?: return@bind
            missingId = R.id.clAmount
            val clAmount = ViewFinder.findChildViewById(missingId, root) as ConstraintLayout? ?: return@bind
            missingId = R.id.clLabel
            val clLabel = ViewFinder.findChildViewById(missingId, root) as ConstraintLayout? ?: return@bind
            missingId = R.id.etAddress
            val etAddress = ViewFinder.findChildViewById(missingId, root) as EditText? ?: return@bind
            missingId = R.id.etAmount
            val etAmount = ViewFinder.findChildViewById(missingId, root) as EditText? ?: return@bind
            missingId = R.id.etLabelAddressCrypto
            val etLabelAddressCrypto = ViewFinder.findChildViewById(missingId, root) as EditText? ?: return@bind
            missingId = R.id.etMemo
            val etMemo = ViewFinder.findChildViewById(missingId, root) as EditText? ?: return@bind
            missingId = R.id.etSelectedNetwork
            val etSelectedNetwork = ViewFinder.findChildViewById(missingId, root) as EditText? ?: return@bind
            missingId = R.id.guidelineWDHeader
            ViewFinder.findChildViewById(missingId, root) as Guideline? ?: return@bind
            missingId = R.id.ivCloseLabel
            val ivCloseLabel = ViewFinder.findChildViewById(missingId, root) as ImageView? ?: return@bind
            missingId = R.id.ivCoin
            val ivCoin = ViewFinder.findChildViewById(missingId, root) as ImageView? ?: return@bind
            missingId = R.id.ivOpenListSavedAddress
            val ivOpenListSavedAddress = ViewFinder.findChildViewById(missingId, root) as ImageView? ?: return@bind
            missingId = R.id.ivScanQR
            val ivScanQR = ViewFinder.findChildViewById(missingId, root) as ImageView? ?: return@bind
            missingId = R.id.ivSelectNetwork
            val ivSelectNetwork = ViewFinder.findChildViewById(missingId, root) as ImageView? ?: return@bind
            missingId = R.id.lyAddressRecipient
            ViewFinder.findChildViewById(missingId, root) as ConstraintLayout? ?: return@bind
            missingId = R.id.lyBalanceCoin
            ViewFinder.findChildViewById(missingId, root) as LinearLayout? ?: return@bind
            missingId = R.id.lyInputLabelAddressCrypto
            val lyInputLabelAddressCrypto = ViewFinder.findChildViewById(missingId, root) as LinearLayout? ?: return@bind
            missingId = R.id.lyInputMemo
            val lyInputMemo = ViewFinder.findChildViewById(missingId, root) as LinearLayout? ?: return@bind
            missingId = R.id.lyLoadingState
            val loadingView = ViewFinder.findChildViewById<View>(missingId, root) ?: return@bind
            // The shimmer's child is checked separately, and if it is missing the error is thrown
            // right away with btnNextLoading's name instead of through missingId.
            if (ViewFinder.findChildViewById(R.id.btnNextLoading, loadingView) as Button? == null) {
                val resourceName = loadingView.resources.getResourceName(R.id.btnNextLoading)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            // The cast throws ClassCastException if lyLoadingState is not a ShimmerLayout.
            val shimmer = loadingView as ShimmerLayout
            // The same ShimmerLayout is passed as both constructor arguments.
            val lyLoadingState = ShimmerBinding(shimmer, shimmer)
            missingId = R.id.lyMain
            val lyMain = ViewFinder.findChildViewById(missingId, root) as LinearLayout? ?: return@bind
            missingId = R.id.lyNetworkAddressCrypto
            val lyNetworkAddressCrypto = ViewFinder.findChildViewById(missingId, root) as LinearLayout? ?: return@bind
            missingId = R.id.lyWarningMessage
            val lyWarningMessage = ViewFinder.findChildViewById(missingId, root) as LinearLayout? ?: return@bind
            missingId = R.id.lyWithdrawalRules
            val lyWithdrawalRules = ViewFinder.findChildViewById(missingId, root) as LinearLayout? ?: return@bind
            missingId = R.id.selectMethodWD
            val selectMethodWD = ViewFinder.findChildViewById(missingId, root) as EditText? ?: return@bind
            missingId = R.id.tvCoinName
            val tvCoinName = ViewFinder.findChildViewById(missingId, root) as TextView? ?: return@bind
            missingId = R.id.tvCurrentBalance
            val tvCurrentBalance = ViewFinder.findChildViewById(missingId, root) as TextView? ?: return@bind
            missingId = R.id.tvErrorAddressUsername
            ViewFinder.findChildViewById(missingId, root) as TextView? ?: return@bind
            missingId = R.id.tvErrorAmountInput
            val tvErrorAmountInput = ViewFinder.findChildViewById(missingId, root) as TextView? ?: return@bind
            missingId = R.id.tvLabelAddressCrypto
            ViewFinder.findChildViewById(missingId, root) as TextView? ?: return@bind
            missingId = R.id.tvLabelAmount
            ViewFinder.findChildViewById(missingId, root) as TextView? ?: return@bind
            missingId = R.id.tvLabelInputAddress
            val tvLabelInputAddress = ViewFinder.findChildViewById(missingId, root) as TextView? ?: return@bind
            missingId = R.id.tvLabelInputMemo
            val tvLabelInputMemo = ViewFinder.findChildViewById(missingId, root) as TextView? ?: return@bind
            missingId = R.id.tvRecipientAddress
            val tvRecipientAddress = ViewFinder.findChildViewById(missingId, root) as TextView? ?: return@bind
            missingId = R.id.tvRecipientLabel
            val tvRecipientLabel = ViewFinder.findChildViewById(missingId, root) as TextView? ?: return@bind
            missingId = R.id.tvRecipientName
            val tvRecipientName = ViewFinder.findChildViewById(missingId, root) as TextView? ?: return@bind
            missingId = R.id.tvSetMaxAmount
            val tvSetMaxAmount = ViewFinder.findChildViewById(missingId, root) as TextView? ?: return@bind
            missingId = R.id.tvTitleInfoWithdraw
            val tvTitleInfoWithdraw = ViewFinder.findChildViewById(missingId, root) as TextView? ?: return@bind
            missingId = R.id.tvWarningMessage
            ViewFinder.findChildViewById(missingId, root) as TextView? ?: return@bind
            missingId = R.id.tvWithdrawalRules
            val tvWithdrawalRules = ViewFinder.findChildViewById(missingId, root) as TextView? ?: return@bind
            // The root must be a ConstraintLayout, and the arguments must follow the constructor's
            // order exactly, because many of them share a type.
            return WithdrawBinding(
                root as ConstraintLayout,
                appbar, btnNext, clAmount, clLabel, etAddress,
                etAmount, etLabelAddressCrypto, etMemo, etSelectedNetwork, ivCloseLabel,
                ivCoin, ivOpenListSavedAddress, ivScanQR, ivSelectNetwork, lyInputLabelAddressCrypto,
                lyInputMemo, lyLoadingState, lyMain, lyNetworkAddressCrypto, lyWarningMessage,
                lyWithdrawalRules, selectMethodWD, tvCoinName, tvCurrentBalance, tvErrorAmountInput,
                tvLabelInputAddress, tvLabelInputMemo, tvRecipientAddress, tvRecipientLabel, tvRecipientName,
                tvSetMaxAmount, tvTitleInfoWithdraw, tvWithdrawalRules
            )
        }
        // Reached only when a lookup returned null and left the run block through return@bind.
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * The order matters: coinData, the extras and viewModel are set before refreshForm or the
     * restore path use them. Missing coin_name and img extras become "", but method_wd can stay
     * null.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        coinData = FundUseCase.pnlAlias.value
        coinName = intent.getStringExtra("coin_name") ?: ""
        coinImageUrl = intent.getStringExtra("img") ?: ""
        methodWd = intent.getStringExtra("method_wd")
        viewModel = WithdrawViewModel(TradeRepository(this))

        val viewBinding = binding!!
        viewBinding.appbar.setTitle(
            resources?.getString(
                R.string.title_wd_step_1,
                coinData?.symbol
            ) ?: ""
        )
        viewBinding.appbar.setNavBackListener(CoinWdStepClickHandler(this, 2))

        // The shared loader is created with this activity only if none exists yet; otherwise the
        // existing one is reused.
        if (PictureLoader.instance == null) {
            PictureLoader.instance = PictureLoader(this, true)
        }
        PictureLoader.instance?.requestBuilder?.load(coinImageUrl)?.into(viewBinding.ivCoin)
        viewBinding.tvCoinName.text = resources.getString(
            R.string.coin_wd_form_balance,
            coinData?.name,
            coinData?.symbol
        )
        // The balance is cut to 8 decimals before formatting. A null coin or balance passes null
        // into the format arguments.
        viewBinding.tvCurrentBalance.text = resources.getString(
            R.string.coin_wd_form_balance_value,
            coinData?.balance?.let {
                SharedHelpers.formatCoinAmount(
                    SharedHelpers.truncateDecimals(8, it)
                )
            },
            coinData?.symbol
        )
        viewBinding.tvTitleInfoWithdraw.text = resources.getString(
            R.string.title_deposit_info_coin,
            coinData?.symbol
        )
        // The Next button starts disabled here, and nothing else in onCreate enables it.
        viewBinding.btnNext.isEnabled = false
        viewBinding.etAddress.hint = getString(
            if (methodWd == "address") {
                R.string.coin_wd_form_address_recipient_hint_address
            } else {
                R.string.coin_wd_form_address_recipient_hint_username
            }
        )
        viewBinding.ivOpenListSavedAddress.visibility = View.VISIBLE
        // Set before the observer lambdas are invoked, so they start with the balance as the
        // maximum.
        amount = coinData?.balance?.toDouble() ?: 0.0
        // Each lambda is built with this activity and invoked at once, so its observers are
        // registered before the form is filled below.
        CoinWDStep1ObserveAddressStateLambda(this)()
        CoinWDStep1ObserveValidationLambda(this)()
        CoinWDStep1ObserveFeeLambda(this)()
        CoinWDStep1ObserveFaceAndConfirmLambda(this)()

        // A fresh start resets the form and starts the address check. A recreation restores the
        // fields and does not call the view model's address check.
        if (savedInstanceState == null) {
            refreshForm()
        } else {
            methodWd = savedInstanceState.getString("method_wd")
            networkId = savedInstanceState.getString("WITHDRAW_CONFIRMATION_NETWORK_ID")
            networkName = savedInstanceState.getString("WITHDRAW_CONFIRMATION_NETWORK")
            messageConfig = savedInstanceState.getString("message_config")
            // getDouble returns 0.0 for a missing key, which matches how a null value was saved.
            minWd = savedInstanceState.getDouble("min_wd")
            limitWd = savedInstanceState.getDouble("limit_wd")
            memoRequired = savedInstanceState.getBoolean("memo_required")
            isInteger = savedInstanceState.getBoolean("is_integer")
            directWd = savedInstanceState.getBoolean("direct_wd")
            addressId = savedInstanceState.getString("address_id")
            memoFieldName = savedInstanceState.getString("memo_field_name")
            labelSelected = savedInstanceState.getString("label_selected")
            receiverNameSelected = savedInstanceState.getString("receiverName_selected")
            addressSelected = savedInstanceState.getString("address_selected")
            val restoreBinding = binding!!
            // Mirrors refreshForm's method branch, except that the label input is shown only when
            // an address id was saved. For example, with address_id null it stays hidden.
            if (methodWd == "address") {
                restoreBinding.ivScanQR.visibility = View.VISIBLE
                restoreBinding.tvLabelInputAddress.text = resources.getString(
                    R.string.coin_wd_form_address_recipient_address
                )
                restoreBinding.lyInputLabelAddressCrypto.visibility =
                    if (addressId != null) View.VISIBLE else View.GONE
                if (memoRequired == true) {
                    restoreBinding.lyInputMemo.visibility = View.VISIBLE
                    restoreBinding.tvLabelInputMemo.text = memoFieldName
                } else {
                    restoreBinding.lyInputMemo.visibility = View.GONE
                }
                restoreBinding.lyNetworkAddressCrypto.visibility = View.VISIBLE
            } else {
                restoreBinding.ivScanQR.visibility = View.GONE
                restoreBinding.tvLabelInputAddress.text = resources.getString(
                    R.string.coin_wd_form_address_recipient_username
                )
                restoreBinding.lyInputMemo.visibility = View.GONE
                restoreBinding.lyNetworkAddressCrypto.visibility = View.GONE
            }

            // Unlike refreshForm, the single-network case here does not check methodWd, and no
            // network is selected or checked again.
            coinData?.let { data ->
                when {
                    data.groupNetwork.isNullOrEmpty() -> {
                        restoreBinding.ivSelectNetwork.visibility = View.GONE
                        restoreBinding.lyWarningMessage.visibility = View.GONE
                    }

                    data.groupNetwork?.size == 1 -> {
                        restoreBinding.ivSelectNetwork.visibility = View.GONE
                        restoreBinding.lyWarningMessage.visibility = View.VISIBLE
                    }

                    methodWd == "address" -> {
                        restoreBinding.ivSelectNetwork.visibility = View.VISIBLE
                        restoreBinding.lyWarningMessage.visibility = View.VISIBLE
                    }

                    else -> {
                        restoreBinding.ivSelectNetwork.visibility = View.GONE
                        restoreBinding.lyWarningMessage.visibility = View.GONE
                    }
                }
                // Like refreshForm, the maximum is reset to the current balance.
                amount = data.balance?.toDouble() ?: 0.0
            }

            // Rebuilds the rules text from the saved message, using the restored limitWd.
            setupLimitMessage(messageConfig)

            // Empty or unparsable amount text counts as 0.0, so "abc" gives 0.0 and "1.5" gives
            // 1.5. The label and memo are passed only for the method or memo setting that uses
            // them.
            val maxAmt = amount ?: 0.0
            val value = if (restoreBinding.etAmount.text.isEmpty()) 0.0
            else restoreBinding.etAmount.text.toString().toDoubleOrNull() ?: 0.0
            val minAmt = minWd ?: 0.0
            val limitAmt = limitWd ?: 0.0
            viewModel.validateForm(
                maxAmt,
                value,
                minAmt,
                limitAmt,
                if (methodWd == "address") restoreBinding.etLabelAddressCrypto.text.toString().trim() else null,
                restoreBinding.etAddress.text.toString(),
                networkId,
                if (memoRequired == true) restoreBinding.etMemo.text.toString().trim() else null
            )
            // The recipient card is restored only when all three saved values are non-empty;
            // otherwise the plain address field stays.
            if (!addressSelected.isNullOrEmpty() && !labelSelected.isNullOrEmpty() && !receiverNameSelected.isNullOrEmpty()) {
                showSelectedRecipient(
                    receiverNameSelected,
                    labelSelected,
                    addressSelected
                )
            }
        }

        // Each non-null account with a profile passes its name, nik and address to the
        // BrimeVanDialog, with null parts as "". These are the same instance's values that the
        // travel-rule extras read later.
        AccountManager.getAccountLiveData().observe(this) { account ->
            account?.profile?.let { profile ->
                getViewModel().setInitialData(
                    profile.name ?: "",
                    profile.nik ?: "",
                    profile.address ?: ""
                )
            }
        }
        // A load is requested only when the LiveData holds no account yet, and the observer above
        // receives the result.
        if (AccountManager.getAccountLiveData().value == null) {
            AccountManager.loadAccount(this)
        }
        // The listeners are attached only after the form has been filled or restored, so the
        // setText calls in refreshForm do not trigger the text watchers during onCreate.
        ViewUtils.setOnSingleClickListener(binding!!.ivScanQR, ScanClickHandler(this))
        val formBinding = binding!!
        formBinding.selectMethodWD.setOnClickListener(
            WithdrawClickHandler(1, this, formBinding)
        )
        ViewUtils.setOnSingleClickListener(formBinding.ivOpenListSavedAddress, AddressListClickHandler(this))
        ViewUtils.setOnSingleClickListener(formBinding.ivSelectNetwork, AddressPickHandler(formBinding, this))
        formBinding.etMemo.addTextChangedListener(AmountTextWatcher(formBinding, this))
        formBinding.etLabelAddressCrypto.addTextChangedListener(
            AmountChangeWatcher(formBinding, this)
        )
        formBinding.etAddress.addTextChangedListener(
            DelayedAmountWatcher(formBinding, this)
        )
        formBinding.etAmount.addTextChangedListener(
            DecimalInputWatcher(formBinding, this)
        )
        formBinding.tvSetMaxAmount.setOnClickListener(
            CoinWdStepDialogClickHandler(2, this, formBinding)
        )
        // The single-click wrapper is used for submit, scan, the address list and the network
        // picker. The method selector, max amount and close-label views use plain click listeners.
        ViewUtils.setOnSingleClickListener(formBinding.btnNext, SubmitClickHandler(this))
        formBinding.ivCloseLabel.setOnClickListener(
            CoinWdClickHandler(this, 2)
        )
    }

    /**
     * Null doubles are saved as 0.0 and a null memoRequired as false, so they come back non-null
     * after restore. coinData and amount are not saved, because onCreate reads them again.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("method_wd", methodWd)
        outState.putString("WITHDRAW_CONFIRMATION_NETWORK_ID", networkId)
        outState.putString("WITHDRAW_CONFIRMATION_NETWORK", networkName)
        outState.putString("message_config", messageConfig)
        outState.putDouble("min_wd", minWd ?: 0.0)
        outState.putDouble("limit_wd", limitWd ?: 0.0)
        outState.putBoolean("is_integer", isInteger)
        outState.putBoolean("memo_required", memoRequired ?: false)
        outState.putBoolean("direct_wd", directWd)
        outState.putString("address_id", addressId)
        outState.putString("memo_field_name", memoFieldName)
        outState.putString("label_selected", labelSelected)
        outState.putString("receiverName_selected", receiverNameSelected)
        outState.putString("address_selected", addressSelected)
    }
}
