package app.quickbuy2

import android.view.Gravity
import android.view.View
import androidx.fragment.app.commit
import app.api4.ApiResult
import app.api4.GeneralModel2
import app.dialog.ActionDialog
import app.dialog.ItemListDialog
import app.market7.MarketDetailResponse
import app.util.CommonHelpers
import app.util.SharedHelpers
import dialogmodel.DialogType
import dialogmodel.TextType
import id.co.alrozo.feature.quick_buy.ui.payment.confirmation.ConfirmationQuickBuyFragment
import id.co.alrozo.feature.quick_buy.ui.setup.SetupQuickBuyFragment
import id.co.alrozo.quick_buy.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import quickbuy2.MarketTradesModel
import toast.ToastHelper
import ui.binding5.SetupQuickBuyBinding
import java.util.Locale

/*
 * The quick-buy setup screen's handlers: the pair's price (the market detail and the realtime
 * trades), the FAQ link, the payment-method sheet, the fee note and the buy button, and the jobs
 * that fill one amount field from the other.
 */

/**
 * Keeps the pair's last price (the rate both amount fields convert with, and the confirmation's
 * price) and shows it.
 */
private fun SetupQuickBuyFragment.showLastPrice(price: String) {
    currency = price
    viewModel.total = price
    val binding = _binding ?: return
    binding.tvCoinLastPrice.text = getString(
        R.string.quick_buy_coin_last_price,
        viewModel.currentSymbol.uppercase(Locale.ROOT),
        SharedHelpers.formatRupiah(price, viewModel.currentSymbol),
        "idr".uppercase(Locale.ROOT)
    )
}

/** The pair's market detail: the shimmer while it loads, then its last price. */
class SetupStateHandler(private val fragment: SetupQuickBuyFragment) :
    (ApiResult<MarketDetailResponse>) -> Unit {
    override fun invoke(result: ApiResult<MarketDetailResponse>) {
        when (result) {
            is ApiResult.Empty, is ApiResult.Loading -> fragment.setLoadingState(true)
            is ApiResult.Success -> {
                fragment.setLoadingState(false)
                result.data?.lastPrice?.let { fragment.showLastPrice(it) }
            }
            is ApiResult.Failure -> {
                fragment.setLoadingState(false)
                ToastHelper.showToast(fragment.hostContext, result.message ?: "", 102)
            }
            else -> fragment.setLoadingState(false)
        }
    }
}

/** A realtime trade of the pair: its price becomes the last price. */
class LastPriceHandler(private val fragment: SetupQuickBuyFragment) : (MarketTradesModel?) -> Unit {
    override fun invoke(trade: MarketTradesModel?) {
        val price = trade?.price ?: return
        fragment.showLastPrice(price)
    }
}

/** The welcome header's "learn more": the FAQ page the quick-buy config names. */
class FaqClickListener(private val fragment: SetupQuickBuyFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        val link = fragment.viewModel.orderBookStateLive.value?.faq?.learnMore ?: return
        CommonHelpers.openHelpPage(fragment.hostContext, link, null)
    }
}

/** The payment-method row: a sheet of the config's payment channels. */
class PaymentMethodPickerClick(private val fragment: SetupQuickBuyFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        val channels = fragment.viewModel.orderBookStateLive.value?.paymentChannels ?: return
        val items = channels.map {
            GeneralModel2(
                key = it.id,
                name = it.name,
                desc = it.vendor,
                svgIcon = it.image.svg,
                section = it.method
            )
        }
        val dialog = ItemListDialog()
        dialog.message = fragment.getString(R.string.select_payment_method)
        dialog.items = items.toMutableList()
        dialog.listener = PaymentMethodSelectionListener(fragment, channels)
        dialog.selectedPosition = channels.indexOfFirst { it.id == fragment.viewModel.selectedPair?.id }
        dialog.show(fragment.childFragmentManager, "")
    }
}

/** The fee note under the amounts: the config's estimated-transaction notes. */
class MaintenanceEstimateClick(private val fragment: SetupQuickBuyFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        val notes = fragment.viewModel.orderBookStateLive.value?.estTransactionNotes ?: return
        val dialog = ActionDialog()
        dialog.dialogType = DialogType(
            toolbarItem = 3,
            toolbarTitle = fragment._binding?.tvMaintenance?.text?.toString(),
            description = TextType(notes, id.co.alrozo.R.attr.design_system_dark_graylish_blue, 3)
        )
        dialog.gravity = Gravity.BOTTOM
        dialog.show(fragment.childFragmentManager, "")
    }
}

/**
 * The buy button: once the amount is valid and a payment method picked, the confirmation page over
 * this one (back returns here).
 */
class SubmitDirectBuyClick(
    private val fragment: SetupQuickBuyFragment,
    private val binding: SetupQuickBuyBinding
) : (View) -> Unit {
    override fun invoke(view: View) {
        if (!fragment.validateAmount() || fragment.viewModel.selectedPair == null) return
        binding.btnBuy.isEnabled = false
        fragment.parentFragmentManager.commit {
            replace(R.id.fcvQuickBuy, ConfirmationQuickBuyFragment())
            addToBackStack(null)
        }
        binding.btnBuy.isEnabled = true
    }
}

/**
 * Runs after a valid asset amount: writes the purchase amount it comes to into the purchase field
 * (its watcher detached, so the edit does not come back here), then lets edits through again.
 */
class AssetAmountChangeCoroutine(
    private val fragment: SetupQuickBuyFragment,
    private val completion: kotlin.coroutines.Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.Main) {
            val binding = fragment._binding
            if (binding != null) {
                binding.etPurchaseAmount.removeTextChangedListener(fragment.assetTextWatcher)
                binding.etPurchaseAmount.setText(SharedHelpers.formatRupiah(fragment.viewModel.price, null))
                binding.etPurchaseAmount.addTextChangedListener(fragment.assetTextWatcher)
            }
            fragment.isLoaded = false
        }
    }
}

/**
 * Runs after a valid purchase amount: writes the asset amount it buys into the asset field (its
 * watcher detached), then lets edits through again.
 */
class PurchaseAmountChangeCoroutine(
    private val fragment: SetupQuickBuyFragment,
    private val completion: kotlin.coroutines.Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.Main) {
            val binding = fragment._binding
            if (binding != null) {
                binding.etAssetAmount.removeTextChangedListener(fragment.purchaseTextWatcher)
                fragment.onAmountChanged(fragment.viewModel.price)
                binding.etAssetAmount.addTextChangedListener(fragment.purchaseTextWatcher)
            }
            fragment.isLoaded = false
        }
    }
}
