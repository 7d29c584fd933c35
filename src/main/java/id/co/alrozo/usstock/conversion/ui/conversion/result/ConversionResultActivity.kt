/*
 * Shows the outcome of a currency conversion. The type, status id, payload and fee come from
 * intent extras. onCreate draws the passed payload at once, and a given id also starts a status
 * request whose states reach the screen through the view model's uiState. EventBus messages can
 * redraw the screen or show an error. bindResult fills the header and amounts, and
 * buildResultItems builds the four detail rows for the adapter. The type decides the labels,
 * currency signs and formatting, and a pending status shows a rupiah estimate based on the live
 * exchange rate.
 */
package id.co.alrozo.usstock.conversion.ui.conversion.result

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import app.main2.BaseActivity2
import extensions.setOnSafeClickListener
import common.formatCompactAmount
import common.formatToIdr
import common.showErrorBottomSheet
import conversion.ConversionDataSource
import oblelor.ObleLorAdapter
import conversionerror.hasValidModel
import conversionerror.parseFirstValid
import conversionitem.ObleLorItem
import conversionjson.parseConversionStatus
import app.conversion.ConversionStatusResponse
import app.conversion.result.CloseClickHandler
import app.conversion.result.ConversionCallback
import app.conversion.result.ConversionResultObserver
import app.conversion.result.ConversionViewModel
import app.conversion.result.ConversionViewModelFactory
import app.conversion.result.HistoryDetailClickHandler
import databinding.ActivityConversionResultBinding
import exchange.ExchangeRateProvider
import id.co.alrozo.conversion.R
import messages.ValueWrapper
import app.api4.ApiResult
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import textutil.buildBulletedHtml
import app.waitinglist.WaitingListStatus
import java.math.BigDecimal
import java.math.RoundingMode
import id.co.alrozo.R as CoreR

class ConversionResultActivity : BaseActivity2<ActivityConversionResultBinding>() {

    /**
     * This is set from the type_conversion extra and defaults to 101. A value of 101 selects the
     * dollar strings and $ compact formatting. Any other value selects the rupiah strings, Rp
     * formatting and the pending estimate.
     */
    private var typeConversion: Int? = null
    var internalConversionId: String? = null
    /**
     * This is the serialized status payload from the intent. onCreate parses it once, so the
     * screen has content without waiting for a status result.
     */
    private var conversionData: String? = null
    private var conversionFee: String? = null
    var adapter: ObleLorAdapter? = null

    /**
     * The factory gives the view model a ConversionDataSource built on this activity. onCreate
     * calls that repository directly.
     */
    private val viewModel by viewModels<ConversionViewModel> {
        ConversionViewModelFactory(ConversionDataSource(this))
    }

    override fun inflateBinding(): ActivityConversionResultBinding = ActivityConversionResultBinding.inflate(layoutInflater)

    override fun finishActivity() { finish() }

    /**
     * Subscribed from onStart until onDestroy. A payload with a valid error model shows an error
     * sheet whose callback finishes the activity. Otherwise the first parsed status redraws the
     * header and replaces the list. A null or empty parse leaves the screen unchanged.
     */
    @Subscribe
    fun onMessageEvent(event: ValueWrapper) {
        if (event.value.hasValidModel()) {
            showErrorBottomSheet(event.value.parseFirstValid()) { finish() }
        } else {
            event.value?.parseConversionStatus()?.firstOrNull()?.let { result ->
                bindResult(result)
                adapter?.submitList(buildResultItems(result))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        adapter = ObleLorAdapter()
        binding.rvConfirmation.adapter = adapter
        // These keys must match the ones createIntent writes, including the convertion_fee
        // spelling.
        typeConversion = intent.getIntExtra("type_conversion", 101)
        internalConversionId = intent.getStringExtra("internal_conversion_id")
        conversionData = intent.getStringExtra("conversion_data")
        conversionFee = intent.getStringExtra("convertion_fee")

        // postValue delivers on the main thread later. LiveData hands its latest value to an
        // observer added afterwards, so the observer registered below still receives Loading.
        internalConversionId?.let {
            viewModel.apply {
                mutableUiState.postValue(ApiResult.Loading())
                repository.getConversionStatus(it, ConversionCallback(this))
            }
        }

        // A null payload or an empty list skips this step and leaves the layout as inflated.
        conversionData.parseConversionStatus()?.firstOrNull()?.let { result ->
            bindResult(result)
            adapter?.submitList(buildResultItems(result))
        }

        viewModel.uiState
            .observe(this@ConversionResultActivity, ConversionResultObserver(this))

        binding.btnSeeHistory.setOnSafeClickListener(HistoryDetailClickHandler(this))
        binding.btnBack.setOnSafeClickListener(CloseClickHandler(this))
    }

    fun buildResultItems(f: ConversionStatusResponse): ArrayList<ObleLorItem> {
        val item = arrayListOf<ObleLorItem>()
        // Only null, empty or the exact string "0" counts as free and is shown in green. A value
        // like "0.00" goes through formatToIdr and shows as a rupiah fee.
        val conversionFeesFormatted = if (conversionFee.isNullOrEmpty() || conversionFee.equals("0", ignoreCase = false)) {
            ObleLorItem(
                title = getString(R.string.conversion_detail_service_fee),
                description = getString(R.string.conversion_result_free),
                colorRes = CoreR.color.ds_green,
                textStyle = null,
                iconDrawable = null,
            )
        } else {
            ObleLorItem(
                title = getString(R.string.conversion_detail_service_fee),
                description = "Rp${conversionFee?.formatToIdr()}",
                textStyle = null,
                iconDrawable = null,
            )
        }

        // Pending conversions show an estimate based on the current exchange rate
        val isPending = f.status.equals("PENDING", ignoreCase = false) && f.conversionRate != "0"
        // Example: status "PENDING" with rate "15500" uses getRate(), while "SUCCESS" with "15500"
        // keeps 15500. "PENDING" is compared case-sensitively. A null rate from either source
        // shows as Rp0.
        val rate = (if (isPending) ExchangeRateProvider.getRate() else f.conversionRate) ?: "0"
        val est = ObleLorItem(
            title = "",
            description = getString(R.string.conversion_detail_dollar_value_est, "Rp${rate.formatToIdr()}"),
            colorRes = null,
            textStyle = CoreR.style.Body3Regular,
            iconDrawable = CoreR.drawable.ic_rounded_flag_en_small
        )

        // A null typeConversion is also not 101, so it gets the rupiah title.
        val topTitle = if (typeConversion != 101) {
            ObleLorItem(
                title = getString(R.string.conversion_detail_conversion_to),
                description = getString(
                    R.string.conversion_detail_top_title,
                    getString(R.string.conversion_detail_idr),
                    getString(R.string.currency_idr)
                ),
                colorRes = null,
                textStyle = null,
                iconDrawable = null
            )
        } else {
            ObleLorItem(
                title =  getString(R.string.conversion_detail_conversion_to),
                description = getString(
                    R.string.conversion_detail_top_title,
                    getString(R.string.conversion_detail_dollar),
                    getString(R.string.currency_usd)
                ),
                colorRes = null,
                textStyle = null,
                iconDrawable = null
            )
        }

        // The source amount follows the title. Types other than 101 show amountFrom with $ and
        // compact formatting, and type 101 shows it in rupiah. A null amount shows as 0.
        val convertionSource = if (typeConversion != 101) {
            ObleLorItem(
                title = getString(R.string.conversion_detail_usd_convert_amount),
                description = "$" + "${(f.amountFrom ?: "0").formatCompactAmount()}",
                colorRes = null,
                textStyle = null,
                iconDrawable = null
            )
        } else {
            ObleLorItem(
                title = getString(R.string.conversion_detail_idr_convert_amount),
                description = "Rp" + "${(f.amountFrom ?: "0").formatToIdr()}",
                colorRes = null,
                textStyle = null,
                iconDrawable = null
            )
        }

        // The order added here is the order of the rows: title, rate estimate, source amount, fee.
        item.add(topTitle)
        item.add(est)
        item.add(convertionSource)
        item.add(conversionFeesFormatted)

        return item
    }

    /**
     * SUCCESS is matched ignoring case. Any other status, including null, gets the in-progress
     * header and text. The method runs once for the intent payload and again for each accepted
     * EventBus status, so every run must overwrite all fields it touches.
     */
    fun bindResult(f: ConversionStatusResponse) {
        if (f.status.equals("SUCCESS", ignoreCase = true)) {
            // Only one status view stays visible. The hidden view's animation is paused and the
            // visible one's is played.
            binding.lavConversionStatusSucces.visibility = View.VISIBLE
            binding.lavConversionStatusProcess.visibility = View.GONE
            binding.lavConversionStatusProcess.pauseAnimation()
            binding.lavConversionStatusSucces.playAnimation()
        } else {
            binding.lavConversionStatusSucces.visibility = View.GONE
            binding.lavConversionStatusProcess.visibility = View.VISIBLE
            binding.lavConversionStatusSucces.pauseAnimation()
            binding.lavConversionStatusProcess.playAnimation()
        }
        if (typeConversion != 101) {
            binding.tvTitleTopPage.text = getString(R.string.conversion_result_title, getString(R.string.currency_idr), if (f.status.equals("SUCCESS", ignoreCase = true)) getString(R.string.conversion_result_status_success) else getString(R.string.conversion_result_status_process))
            binding.tvTopText.text = getString(R.string.conversion_detail_top_title, getString(R.string.conversion_detail_idr), getString(R.string.currency_idr))
            binding.tvTopText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                ContextCompat.getDrawable(this, R.drawable.ic_idr_rounded), null, null, null
            )
            binding.tvTextDesc.text = if (f.status.equals("SUCCESS", ignoreCase = true))
                getString(R.string.conversion_result_successfully) else getString(R.string.conversion_result_process_desc)

            val status = f.status
            val usdAmount = f.amountFrom
            val resultAmount = f.amountTo

            // A pending conversion with a known USD amount and rate shows an estimate: the USD
            // amount times the current rate, cut to whole rupiah. For example,
            // 10.5 × 15600.75 = 163807.875, which shows as 163807.
            // Otherwise the reported amountTo is used, or "0".
            val currentRate = ExchangeRateProvider.getRate()
            val amount = if (status.equals("PENDING", ignoreCase = false) && usdAmount != null && usdAmount != "0" && currentRate != null) {
                BigDecimal(usdAmount)
                    .multiply(BigDecimal(currentRate))
                    .setScale(0, RoundingMode.DOWN)
                    .toString()
            } else {
                // Non-pending statuses, or a missing rate or USD amount, fall back to the reported
                // amountTo. A null amountTo shows as Rp0.
                resultAmount ?: "0"
            }

            binding.tvTotalReceiveFund.text = "Rp" + "${amount.formatToIdr()}"
            binding.tvTotalReceivedDetail.text = "Rp" + "${amount.formatToIdr()}"
        } else {
            binding.tvTitleTopPage.text = getString(R.string.conversion_result_title, getString(R.string.currency_usd), if (f.status.equals("SUCCESS", ignoreCase = true)) getString(R.string.conversion_result_status_success) else getString(R.string.conversion_result_status_process))
            binding.tvTopText.text = getString(R.string.conversion_detail_top_title, getString(R.string.conversion_detail_dollar), getString(R.string.currency_usd))
            binding.tvTopText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                ContextCompat.getDrawable(this, CoreR.drawable.ic_rounded_flag_en), null, null, null
            )
            binding.tvTextDesc.text = if (f.status.equals("SUCCESS", ignoreCase = true))
                getString(R.string.conversion_result_successfully) else getString(R.string.conversion_result_process_desc)
            // For type 101 no estimate is made. amountTo is shown with $ and compact formatting,
            // or 0 when it is null.
            binding.tvTotalReceiveFund.text = "$" + "${(f.amountTo ?: "0").formatCompactAmount()}"
            binding.tvTotalReceivedDetail.text = "$" + "${(f.amountTo ?: "0").formatCompactAmount()}"
        }

        // This is skipped when activityContext is null. Otherwise the waiting-list verdict and
        // status are loaded on every bind.
        activityContext?.let {
            WaitingListStatus.loadVerdict(it)
            WaitingListStatus.loadStatus(it)
        }

        binding.tvWarningMessage.text = buildBulletedHtml(this, getString(R.string.conversion_detail_info_bottom))

    }

    /**
     * Unregistering here rather than in onStop means events still arrive while the activity is
     * stopped but alive.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onStart() {
        super.onStart()
        // EventBus throws if a subscriber registers twice, and onStart runs on every return to the
        // foreground, so registration is checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    companion object IntentFactory {
        /**
         * The extras written here are read back in onCreate. A null id, payload or fee comes back
         * as null from getStringExtra. A null id means no status request is made, and a null fee
         * shows as free.
         */
        fun createIntent(
            context: Context,
            typeConversion: Int?,
            internalConversionId: String? = null,
            conversionData: String? = null,
            conversionFee: String? = null,
        ): Intent {
            return Intent(context, ConversionResultActivity::class.java).apply {
                putExtra("type_conversion", typeConversion)
                putExtra("internal_conversion_id", internalConversionId)
                putExtra("convertion_fee", conversionFee)
                putExtra("conversion_data", conversionData)

            }
        }
    }

}
