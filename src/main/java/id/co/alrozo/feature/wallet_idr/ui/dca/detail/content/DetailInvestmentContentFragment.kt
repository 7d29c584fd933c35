/*
 * Shows the details of one recurring investment plan as a summary header and two accordion groups,
 * with a button to stop the plan. The layout is bound by hand in createBinding, and onViewCreated
 * reads the plan id from the arguments, wires the stop button and observes two results on a view
 * model scoped to the host activity. Both the loaded plan and the stop response are handled by
 * separate handler classes. The two display methods read only viewModel.detail, so they show
 * current data only after that field has been set. When detail is null, the text templates render
 * the literal word "null".
 */
package id.co.alrozo.feature.wallet_idr.ui.dca.detail.content

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.activityViewModels
import app.accordion.model.AccordionDetailModel
import app.accordion.model.AccordionTwoValueModel
import app.main2.BaseFragment
import app.prefs.AppSettings
import app.ui.binding2.AccordionScrollBinding
import app.util.ViewFinder
import util.formatTimestamp
import app.util.SharedHelpers
import dca.detail.DetailInvestmentViewModel
import id.co.alrozo.feature.wallet_idr.ui.component.accordion.CustomAccordions
import id.co.alrozo.wallet_idr.R
import investment.ClickDispatcher
import investment.InvestmentResultHandler
import investment.InvestmentStateHandler
import java.util.Locale

class DetailInvestmentContentFragment : BaseFragment<AccordionScrollBinding>() {

    /**
     * Scoped to the activity rather than this fragment, so other fragments in the same activity
     * see the same detail and results.
     */
    val viewModel: DetailInvestmentViewModel by activityViewModels()

    /**
     * Stays null when the fragment has no arguments.
     */
    var dcaId: Int? = null

    // Binds the inflated layout, failing on the first required view that is missing.
    override fun createBinding(): AccordionScrollBinding {
        // The view is inflated with no parent and is not attached, because the fragment base class
        // places the root view itself.
        val view = layoutInflater.inflate(R.layout.fragment_detail_investment_content, null, false)
        // missingId always holds the id of the view being looked up, so the exception names the
        // first required view that is absent. For example, if the button exists but
        // caDetailInvestment does not, the message names caDetailInvestment.
        var missingId = R.id.btnStopInvestment
        val button = ViewFinder.findChildView(R.id.btnStopInvestment, view) as Button?
        if (button != null) {
            missingId = R.id.caDetailInvestment
            // This accordion is checked for presence but is not passed into the binding.
            if (ViewFinder.findChildView(R.id.caDetailInvestment, view) as CustomAccordions? != null) {
                missingId = R.id.caSummaryInvestment
                val accordions = ViewFinder.findChildView(R.id.caSummaryInvestment, view) as CustomAccordions?
                if (accordions != null) {
                    missingId = R.id.tvLabelTotalInvestmentPerMonth
                    val firstText = ViewFinder.findChildView(R.id.tvLabelTotalInvestmentPerMonth, view) as TextView?
                    if (firstText != null) {
                        missingId = R.id.tvValueTotalInvestmentPerMonth
                        val secondText = ViewFinder.findChildView(R.id.tvValueTotalInvestmentPerMonth, view) as TextView?
                        if (secondText != null) {
                            // The root is cast to NestedScrollView, so a layout with a different
                            // root type fails here with a ClassCastException instead of the
                            // NullPointerException below.
                            return AccordionScrollBinding(
                                view as NestedScrollView,
                                button,
                                accordions,
                                firstText,
                                secondText
                            )
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bundle.getInt returns 0 when the key is absent, so a bundle without this key sets dcaId
        // to 0 rather than leaving it null.
        arguments?.let { dcaId = it.getInt("key_dca_id") }

        // The stop button's click is routed through ClickDispatcher together with this fragment.
        binding.button.setOnClickListener(ClickDispatcher(this, 0))

        // A loaded plan becomes the shared detail (the transaction tab reads it too), then is shown.
        viewModel.detailResult.observe(viewLifecycleOwner, androidx.lifecycle.Observer(InvestmentStateHandler(this)))

        // The stop's answer (dca/cancel): loading, then the stopped plan shown with a message, or the failure's.
        viewModel.historyResult.observe(viewLifecycleOwner, androidx.lifecycle.Observer(InvestmentResultHandler(this)))

    }

    /**
     * Fills the header. The stop button appears only while the plan status is "active" in any
     * letter case. A null status compares as not equal, so the button is hidden.
     */
    fun updateSummaryViews() {
        val detail = viewModel.detail

        val isActive = detail?.dcaStatus.equals("active", ignoreCase = true)
        binding.button.visibility = if (isActive) View.VISIBLE else View.GONE

        binding.firstText.text = getString(
            R.string.label_total_investment_per_frequency,
            detail?.frequency?.frequency
        )
        // totalPayment is turned into text before formatting, so a null total is passed to the
        // formatter as the string "null".
        val total = SharedHelpers.formatRupiah(detail?.totalPayment.toString(), null)
        binding.secondText.text = "$total ${detail?.currency}"
    }

    /**
     * Builds two accordion groups from viewModel.detail and hands them to the accordion view in
     * one call, replacing what it showed before. A status of "cancel", in any case, relabels the
     * value and price rows and adds a final-date row.
     */
    fun buildDetailItems() {
        val itemsTwoValue1 = ArrayList<AccordionTwoValueModel>()
        val itemsCommon1 = ArrayList<AccordionDetailModel>()
        val itemsCommon2 = ArrayList<AccordionDetailModel>()

        val detail = viewModel.detail

        // A cancelled plan shows its value under the investment-value label, while any other
        // status uses the asset-value label. Both rows use the same fields.
        if (detail?.dcaStatus?.lowercase() == "cancel") {
            itemsCommon1.add(
                AccordionDetailModel(
                    title = getString(R.string.label_investment_value),
                    desc = getString(R.string.info_asset_value),
                    type = "PRICE",
                    value = "${detail?.profitEstimatedIdr?.let { SharedHelpers.formatRupiah(it, null) }} ${detail?.currency}",
                    valueDesc = detail?.profitEstimatedPercentage,
                    percentage = detail?.profitEstimatedPercentage
                )
            )
        } else {
            itemsCommon1.add(
                AccordionDetailModel(
                    title = getString(R.string.label_asset_value),
                    desc = getString(R.string.info_asset_value),
                    type = "PRICE",
                    value = "${detail?.profitEstimatedIdr?.let { SharedHelpers.formatRupiah(it, null) }} ${detail?.currency}",
                    valueDesc = detail?.profitEstimatedPercentage,
                    percentage = detail?.profitEstimatedPercentage
                )
            )
        }

        // The coin amount uses the coin formatter and is suffixed with the coin id instead of the
        // currency.
        itemsCommon1.add(
            AccordionDetailModel(
                title = getString(R.string.label_total_asset_purchased),
                desc = "",
                type = "COMMON",
                value = "${detail?.totalAsset?.let { SharedHelpers.formatCoinAmount(it) }} ${detail?.coinId}",
                valueDesc = ""
            )
        )
        itemsCommon1.add(
            AccordionDetailModel(
                title = getString(R.string.label_average_price),
                desc = getString(R.string.info_average_price),
                type = "COMMON",
                value = "${(detail?.averagePrice?.let { SharedHelpers.formatRupiah(it, null) })}  ${detail?.currency}",
                valueDesc = ""
            )
        )

        // The price row is labelled as the last price for a cancelled plan and as the current
        // price otherwise. Both rows show the price per single coin.
        if (detail?.dcaStatus?.lowercase() == "cancel") {
            itemsCommon1.add(
                AccordionDetailModel(
                    title = getString(R.string.label_last_price),
                    desc = "",
                    type = "COMMON",
                    value = "${(detail?.currentPrice?.let { SharedHelpers.formatRupiah(it, null) })} ${detail?.currency}",
                    valueDesc = "/ 1 ${detail?.coinId}"
                )
            )
        } else {
            itemsCommon1.add(
                AccordionDetailModel(
                    title = getString(R.string.label_current_price),
                    desc = "",
                    type = "COMMON",
                    value = "${(detail?.currentPrice?.let { SharedHelpers.formatRupiah(it, null) })} ${detail?.currency}",
                    valueDesc = "/ 1 ${detail?.coinId}"
                )
            )
        }
        // A null cycle count shows "-". The template always adds a trailing space.
        itemsCommon1.add(
            AccordionDetailModel(
                title = getString(R.string.label_active_period),
                desc = "",
                type = "COMMON",
                value = "${detail?.cycleCount ?: "-"} ",
                valueDesc = ""
            )
        )

        itemsCommon2.add(
            AccordionDetailModel(
                title = getString(R.string.label_investment_id),
                desc = "",
                type = "COMMON",
                value = detail?.dcaName,
                valueDesc = ""
            )
        )

        // Capitalises only the first letter, so "active" becomes "Active". An empty status is
        // passed through unchanged.
        val statusChip = detail?.dcaStatus?.let { status ->
            if (status.isNotEmpty()) status.substring(0, 1).uppercase() + status.substring(1) else status
        }
        itemsCommon2.add(
            AccordionDetailModel(
                title = getString(R.string.label_status),
                desc = "",
                type = "CHIP",
                value = statusChip,
                valueDesc = ""
            )
        )
        // Month names follow the app language: "id" selects the Indonesian locale, and any other
        // value selects the US locale. A null start date leaves the value null.
        val startDateFormatted =
            detail?.startDate?.let {
                formatTimestamp(
                    it,
                    "dd MMM yyyy HH:mm",
                    if (AppSettings.getLanguage2(hostContext) == "id") Locale("id") else Locale.US
                )
            }
        itemsCommon2.add(
            AccordionDetailModel(
                title = getString(R.string.label_starting_date),
                desc = "",
                type = "COMMON",
                value = startDateFormatted,
                valueDesc = ""
            )
        )

        // Only cancelled plans get an end-date row, formatted the same way as the start date.
        if (detail?.dcaStatus?.lowercase() == "cancel") {
            val endDateFormatted =
                detail?.endDate?.let {
                    formatTimestamp(
                        it,
                        "dd MMM yyyy HH:mm",
                        if (AppSettings.getLanguage2(hostContext) == "id") Locale("id") else Locale.US
                    )
                }
            itemsCommon2.add(
                AccordionDetailModel(
                    title = getString(R.string.label_final_date),
                    desc = "",
                    type = "COMMON",
                    value = endDateFormatted,
                    valueDesc = ""
                )
            )
        }

        itemsCommon2.add(
            AccordionDetailModel(
                title = getString(R.string.transaction_frequency),
                desc = "",
                type = "COMMON",
                value = detail?.frequency?.frequency,
                valueDesc = ""
            )
        )
        itemsCommon2.add(
            AccordionDetailModel(
                title = getString(R.string.period),
                desc = "",
                type = "COMMON",
                value = getString(R.string.until_stopped_period),
                valueDesc = ""
            )
        )

        // A null phone number counts as empty, so only a non-empty number is added as a second
        // line under the payment method.
        if (!detail?.phoneNumber.isNullOrEmpty()) {
            itemsCommon2.add(
                AccordionDetailModel(
                    title = getString(R.string.label_source_of_funds),
                    desc = "",
                    type = "COMMON",
                    value = "${detail?.paymentMethod}\n${detail?.phoneNumber}",
                    valueDesc = ""
                )
            )
        } else {
            itemsCommon2.add(
                AccordionDetailModel(
                    title = getString(R.string.label_source_of_funds),
                    desc = "",
                    type = "COMMON",
                    value = "${detail?.paymentMethod}",
                    valueDesc = ""
                )
            )
        }
        // The amount is followed by the currency and the frequency value. For example, an amount
        // of 100000 per month reads as the formatted amount, then the currency, then a slash and
        // the frequency value.
        itemsCommon2.add(
            AccordionDetailModel(
                title = getString(R.string.label_invest_amount),
                desc = "",
                type = "COMMON",
                value = "${detail?.amount?.let { SharedHelpers.formatRupiah(it, null) }} ${detail?.currency}/${detail?.frequency?.value}",
                valueDesc = ""
            )
        )

        // The fee row uses type "FEE" and carries the currency as a separate field instead of
        // appending it to the value. A null fee note becomes an empty description.
        itemsCommon2.add(
            AccordionDetailModel(
                title = getString(R.string.service_fee),
                desc = detail?.notesFee ?: "",
                type = "FEE",
                value = detail?.serviceFee?.let { SharedHelpers.formatRupiah(it, null) },
                currency = detail?.currency,
                valueDesc = ""
            )
        )

        // The summary group starts collapsed and the recurring-details group below starts
        // expanded. The order of these additions is the order in which the groups are shown.
        itemsTwoValue1.add(
            AccordionTwoValueModel(
                titleAccordion2Value = getString(R.string.label_investment_summary),
                items = itemsCommon1,
                expanded = false
            )
        )

        itemsTwoValue1.add(
            AccordionTwoValueModel(
                titleAccordion2Value = getString(R.string.label_recurring_investment_details),
                items = itemsCommon2,
                expanded = true
            )
        )

        binding.accordions.setDataTwoValue(itemsTwoValue1)
    }

}
