/*
 * Shows the quick-buy confirmation screen and sends the order. The fragment builds a
 * ConfirmationBinding from its layout, then fills coin, price, payment method, fee and agreement
 * text from the activity-scoped QuickBuyViewModel and wires the click handlers and observers. The
 * fee shown comes from calculateTotalFee: a deposit fee, either fixed or a percentage worked out
 * by calculatePurchaseAmount, is passed with the order book's taker, cfx and tax fees to
 * TradeMath.calculateTotal. The confirm button stays disabled until the agreement box is ticked
 * and the attention panel is hidden. EventBus DataChannel events for the current symbol's
 * trade-activity topic are forwarded to parseRealtimeTrade.
 */
package id.co.alrozo.feature.quick_buy.ui.payment.confirmation

import quickbuy.PaymentResultLambda
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import amountinput.TradeMath
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import app.main2.BaseFragment
import com.bumptech.glide.Glide
import app.main2.BaseActivity2
import app.util.SharedHelpers
import ui.binding5.ConfirmationBinding
import id.co.alrozo.quick_buy.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.math.BigDecimal
import java.util.Locale
import app.quickbuy.listeners.QuickBuyNavClickListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import messages.DataChannel
import androidx.viewbinding.ViewBinding
import quickbuy.CalculateAmountCoroutine
import quickbuy.ClickListener
import quickbuy.FeeInfoLambda
import quickbuy.LinkClickSpan
import quickbuy.PriceUpdateLambda
import quickbuy3.QuickBuyViewModel
import result.FetchResult
import strings.capitalizeWords
import app.util.ViewFinder
import util.fromHtmlCompat
import util.linkifySpan
import util.runIfAttached
import util.setSafeClickListener
import id.co.alrozo.R as AlrozoR

class ConfirmationQuickBuyFragment : BaseFragment<ViewBinding>() {

    /**
     * Scoped to the host activity, so this state is shared with the other quick-buy screens and
     * outlives this fragment's view.
     */
    val viewModel by activityViewModels<QuickBuyViewModel>()

    var purchaseAmount: String? = null
    @JvmField var pairCode: String? = null
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Holds the amount calculation started in onViewCreated, so a recreated view cancels the
     * previous run before launching a new one.
     */
    @JvmField var loadJob: kotlinx.coroutines.Job? = null
    /**
     * SupervisorJob keeps a failing child from cancelling the scope, and Dispatchers.Default runs
     * the work off the main thread.
     */
    @JvmField val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    /**
     * Resets the shared detail state to Loading after the view is gone, so the next observer
     * starts from loading rather than the last result.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.detailState.postValue(FetchResult.Loading())
    }

    companion object {
        @JvmField val TAG: String = javaClass.name
    }

    /**
     * Every id below must exist, including views not handed to the binding; the first missing one
     * leaves the run block early and triggers the exception at the end.
     */
    override fun createBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.fragment_confirmation_quick_buy, null, false)
        var missingId = 0

        // Looks up a required child view and remembers its id in case it is missing
        fun <T : View> find(id: Int): T? {
            // Recorded before the lookup, so after a return@run it still names the id that failed.
            missingId = id
            return ViewFinder.findChildViewById(id, view)
        }

        run {
            val btnConfirm = find<Button>(R.id.btnConfirm) ?: return@run
            val cbAgree = find<CheckBox>(R.id.cbAgree) ?: return@run
            find<ConstraintLayout>(R.id.clBoxButton) ?: return@run
            find<ConstraintLayout>(R.id.clDcaInformation) ?: return@run
            find<ConstraintLayout>(R.id.clHeader) ?: return@run
            val icBack = find<ImageView>(R.id.icBack) ?: return@run
            find<ImageView>(R.id.ivAttention) ?: return@run
            val ivCoin = find<ImageView>(R.id.ivCoin) ?: return@run
            find<ImageView>(R.id.ivInfo) ?: return@run
            find<ImageView>(R.id.ivTooltipEstFee) ?: return@run
            val ivTooltipReceivedAmount = find<ImageView>(R.id.ivTooltipReceivedAmount) ?: return@run
            find<LinearLayout>(R.id.llAgreement) ?: return@run
            val llAttention = find<ConstraintLayout>(R.id.llAttention) ?: return@run
            val llServiceFee = find<LinearLayout>(R.id.llServiceFee) ?: return@run
            val tvAmount = find<TextView>(R.id.tvAmount) ?: return@run
            val tvCoinLastPrice = find<TextView>(R.id.tvCoinLastPrice) ?: return@run
            val tvCoinName = find<TextView>(R.id.tvCoinName) ?: return@run
            val tvDcaInformation = find<TextView>(R.id.tvDcaInformation) ?: return@run
            val tvEstTransactionFee = find<TextView>(R.id.tvEstTransactionFee) ?: return@run
            find<TextView>(R.id.tvLabelAttention) ?: return@run
            val tvPaymentAmount = find<TextView>(R.id.tvPaymentAmount) ?: return@run
            val tvPaymentMethod = find<TextView>(R.id.tvPaymentMethod) ?: return@run
            val tvTermAndCondition = find<TextView>(R.id.tvTermAndCondition) ?: return@run
            find<TextView>(R.id.tvTitle) ?: return@run
            val tvUpdatePrice = find<TextView>(R.id.tvUpdatePrice) ?: return@run
            // The root is cast to ConstraintLayout, and the arguments must follow the
            // ConfirmationBinding constructor order.
            return ConfirmationBinding(
                view as ConstraintLayout,
                btnConfirm,
                cbAgree,
                icBack,
                ivCoin,
                ivTooltipReceivedAmount,
                llAttention,
                llServiceFee,
                tvAmount,
                tvCoinLastPrice,
                tvCoinName,
                tvDcaInformation,
                tvEstTransactionFee,
                tvPaymentAmount,
                tvPaymentMethod,
                tvTermAndCondition,
                tvUpdatePrice
            )
        }
        // Reached only when one of the lookups above returned null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding as ConfirmationBinding) {

            // cfg can be null, in which case null arguments are formatted into the strings and
            // Glide receives a null model, showing the placeholder.
            val cfg = viewModel.orderBookStateLive.value
            tvCoinName.text = resources.getString(
                R.string.format_concat_title_coin,
                cfg?.assetName?.capitalizeWords(),
                cfg?.assetSymbol?.uppercase(Locale.ROOT)
            )
            val fragmentOwner = getHostContext()
            Glide.with(fragmentOwner)
                .asDrawable()
                .load(cfg?.assetIcon?.png)
                .placeholder(AlrozoR.drawable.shape_circle_placeholder)
                .circleCrop()
                .into(ivCoin)

            // Cancels any earlier calculation so that only one runs per view.
            loadJob?.cancel()
            val calculation = CalculateAmountCoroutine(this@ConfirmationQuickBuyFragment, viewModel.total)
            loadJob = coroutineScope.launch { calculation.run() }

            tvAmount.text = resources.getString(
                R.string.format_concat_price,
                Unit,
                cfg?.assetSymbol?.uppercase(Locale.ROOT)
            )

            // currentSymbol is force-unwrapped here and in the agreement text, so the screen
            // throws if no symbol was chosen beforehand.
            tvCoinLastPrice.text = resources.getString(
                R.string.quick_buy_coin_last_price,
                viewModel.currentSymbol!!.uppercase(Locale.ROOT),
                SharedHelpers.formatRupiah(viewModel.total, viewModel.currentSymbol),
                "idr".uppercase(Locale.ROOT)
            )

            tvPaymentMethod.text = resources.getString(
                R.string.format_concat_price,
                viewModel.selectedPair?.method,
                viewModel.selectedPair?.bankName
            )
            // Shows the result of calculateTotalFee, formatted as rupiah under the minus price
            // format.
            tvEstTransactionFee.text = resources.getString(
                R.string.format_concat_price_minus,
                SharedHelpers.formatRupiah(calculateTotalFee(), null),
                "idr".uppercase(Locale.ROOT)
            )
            tvPaymentAmount.text = resources.getString(
                R.string.format_concat_price,
                SharedHelpers.formatRupiah(viewModel.price, null),
                "idr".uppercase(Locale.ROOT)
            )

            tvDcaInformation.text =
                cfg?.confirmationNotes?.fromHtmlCompat()

            // Cleared before the checkbox listener is attached, so this reset does not send
            // tracking, and the button starts disabled.
            cbAgree.isChecked = false
            val tncUrl = viewModel.orderBookStateLive.value?.tnc
            // The full agreement sentence is built first, then linkifySpan turns the same inner
            // phrase into a LinkClickSpan carrying the terms URL, or an empty string if there is
            // none.
            tvTermAndCondition.text = getHostContext().linkifySpan(
                SpannableStringBuilder(
                    getHostContext().resources.getString(
                        R.string.agreement_quick_buy,
                        getString(
                            R.string.fill_terms_and_condition_quick_buy,
                            viewModel.currentSymbol!!.uppercase()
                        )
                    )
                ),
                getString(
                    R.string.fill_terms_and_condition_quick_buy,
                    viewModel.currentSymbol!!.uppercase()
                ),
                LinkClickSpan(
                    this@ConfirmationQuickBuyFragment,
                    tncUrl.orEmpty()
                ),
                false
            )
            // Span clicks need LinkMovementMethod; the transparent highlight hides the tap
            // highlight.
            tvTermAndCondition.movementMethod = LinkMovementMethod.getInstance()
            tvTermAndCondition.highlightColor = Color.TRANSPARENT

            updateConfirmButton()

            // Sends tracking first, then finishes the host activity, which must be a BaseActivity2
            // or the cast throws.
            icBack.setOnClickListener {
                viewModel.trackingClickBackQuickBuyConfirmation()
                (requireActivity() as BaseActivity2<*>).finishActivity()
            }
            ivTooltipReceivedAmount.setOnClickListener(
                QuickBuyNavClickListener(
                    this@ConfirmationQuickBuyFragment,
                    3
                )
            )
            llServiceFee.setSafeClickListener(FeeInfoLambda(this@ConfirmationQuickBuyFragment))

            // A CheckBox fires this only when its state changes, so the reset in onResume triggers
            // tracking only if the box was ticked.
            cbAgree.setOnCheckedChangeListener { buttonView, isChecked ->
                viewModel.trackingProceedCheckboxTerms()
                updateConfirmButton()
            }

            tvUpdatePrice.setOnClickListener(ClickListener(this@ConfirmationQuickBuyFragment, 1))

            // Submits the order before sending tracking; the outcome comes back through
            // orderStateLive below.
            btnConfirm.setSafeClickListener {
                viewModel.submitOrder()
                viewModel.trackingClickConfirmProceed()
            }

            // Both observers follow viewLifecycleOwner and stop when the view is destroyed; null
            // pair updates are skipped, but null order states reach PaymentResultLambda.
            viewModel.pairUpdates.observe(viewLifecycleOwner) { result ->
                result?.let(PriceUpdateLambda(this@ConfirmationQuickBuyFragment))
            }

            viewModel.orderStateLive.observe(viewLifecycleOwner) { plain ->
                PaymentResultLambda(this@ConfirmationQuickBuyFragment).invoke(plain)
            }

        }
    }

    override fun onStart() {
        super.onStart()
        // Registration is also tried in onAttach, and EventBus throws on a second registration, so
        // both places check isRegistered first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Unregistering only here means events keep arriving while the fragment is stopped or has no
     * view.
     */
    override fun onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }

    /**
     * With the default thread mode this runs on the thread that posted the event.
     */
    @Subscribe
    fun onMessageEvent(event: DataChannel) {
        // For example, "btc_idr" becomes "btcidr", giving the topic
        // "market:trade-activity-btcidr"; a null symbol yields a topic ending in "null".
        val requestTopic =
            viewModel.currentSymbol?.replace("_", "")?.lowercase()

        val topic = "market:trade-activity-$requestTopic"

        // Matched without regard to case; events with empty data are ignored.
        if (event.channel.equals(
                topic,
                ignoreCase = true
            ) && event.data.isNotEmpty()
        ) {
            viewModel.parseRealtimeTrade(event.data)
        }
    }

    /**
     * Percentage deposit fee: price × depositFee / 100, for example price "100000" with fee "1.5"
     * gives "1500.0". Returns "0" when no pair or fee is set and "0.00" when either value fails to
     * parse.
     */
    fun calculatePurchaseAmount(): String {
        val feePercentage = viewModel.selectedPair?.depositFee ?: return "0"
        return try {
            val fee = BigDecimal(feePercentage)
            val totalPrice = viewModel.price.toBigDecimal()
            totalPrice.multiply(fee).divide(BigDecimal(100)).toPlainString()
        } catch (e: Exception) {
            "0.00"
        }
    }

    fun calculateTotalFee(): String {

        // A "fixed" fee type uses depositFee as the amount itself; any other type treats it as a
        // percentage of the price. Values that cannot be parsed become zero.
        val depositFee =
            if (viewModel.selectedPair?.feeType == "fixed")
                viewModel.selectedPair?.depositFee?.toBigDecimalOrNull() ?: BigDecimal.ZERO
            else calculatePurchaseAmount().toBigDecimalOrNull() ?: BigDecimal.ZERO

        // Without the order book's fee list, no total is computed and "0".
        val MTF = viewModel.orderBookStateLive.value?.zendaTixList ?: return "0"

        val takerFee = MTF.takerTradingFee?.toBigDecimalOrNull() ?: BigDecimal.ZERO
        val cfxFee = MTF.cfxFee?.toBigDecimalOrNull() ?: BigDecimal.ZERO
        val taxFee = MTF.taxFee?.toBigDecimalOrNull() ?: BigDecimal.ZERO
        val purchaseAmount = viewModel.price.toBigDecimalOrNull() ?: BigDecimal.ZERO

        // Arguments are matched to TradeMath's parameters by name, so their order here does not
        // matter.
        return TradeMath.calculateTotal(
            discount = depositFee,
            sweepFee = takerFee,
            tradeFee = cfxFee,
            prePost = taxFee,
            totalIdr = purchaseAmount
        )
    }

    /**
     * Clears the agreement each time the screen resumes, so the terms must be accepted again
     * before confirming; runIfAttached skips this when the fragment is not attached.
     */
    override fun onResume() {
        super.onResume()
        runIfAttached {
            with(binding as ConfirmationBinding) {
                cbAgree.isChecked = false
                updateConfirmButton()
            }
        }
    }

    // The confirm button is only enabled once the terms are accepted and no attention notice is shown
    fun updateConfirmButton() {
        // Reads the current checkbox and panel state, so the result holds only as of this call; it
        // runs from onViewCreated, the checkbox listener and onResume.
        with(binding as ConfirmationBinding) {
            val isCheckboxChecked = cbAgree.isChecked
            val isAttentionVisible = llAttention.isVisible
            btnConfirm.isEnabled = isCheckboxChecked && !isAttentionVisible
        }
    }
}
