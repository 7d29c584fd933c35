/*
 * Shows one performance record next to the chart: a date plus five amounts, namely the nab and
 * deposit and withdraw values in IDR and coin. setData stores the record, writes its date, and
 * then calls updateAmountTexts. updateAmountTexts writes the amounts from the stored record, or a
 * masked string in all five fields when hideBalance is true. Because the record is kept in data,
 * toggling masking later redraws from the last record without passing it again. A null record only
 * resets the date to now and leaves both the stored record and the amounts untouched.
 */
package id.co.alrozo.feature.fund.portfolio.ui.charts.linechart

import dateformat.DateFormatter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import app.portfolio.bindings.LineLegendBinding
import app.util.ViewFinder
import id.co.alrozo.portfolio.R
import portfolio3.AssetPerformanceDetail
import java.util.Date
import id.co.alrozo.R as AppR

class CustomLineLegend : ConstraintLayout {

    private val binding: LineLegendBinding
    /**
     * Last non-null record passed to setData. Until one arrives it is null, so unmasked amounts
     * fall back to "0".
     */
    private var data: AssetPerformanceDetail? = null
    /**
     * Assigning this directly does not redraw. updateAmountTexts both sets it and redraws, and
     * setData reuses its current value.
     */
    var hideBalance = false

    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)
    /**
     * Uses the same inflate-then-add pattern as the chart, so the inflated root becomes the
     * binding's root.
     */
    constructor(context: Context, attributeSet: AttributeSet?, defStyle: Int) : super(context, attributeSet, defStyle) {
        val view = LayoutInflater.from(context).inflate(R.layout.custom_line_legend, this, false)
        addView(view)
        val customLineLegend = view as ConstraintLayout
        // The guideline and the two label views are required to exist, but they are not kept in
        // the binding.
        val glLineChart = ViewFinder.find<Guideline>(R.id.glLineChart, view)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.glLineChart))
        val tvDepositInfoCoin = ViewFinder.find<TextView>(R.id.tvDepositInfoCoin, view)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tvDepositInfoCoin))
        val tvDepositInfoCoinLabel = ViewFinder.find<TextView>(R.id.tvDepositInfoCoinLabel, view)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tvDepositInfoCoinLabel))
        val tvDepositInfoIdr = ViewFinder.find<TextView>(R.id.tvDepositInfoIdr, view)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tvDepositInfoIdr))
        val tvDepositInfoIdrLabel = ViewFinder.find<TextView>(R.id.tvDepositInfoIdrLabel, view)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tvDepositInfoIdrLabel))
        val tvLineChartDate = ViewFinder.find<TextView>(R.id.tvLineChartDate, view)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tvLineChartDate))
        val tvLineChartValueIdr = ViewFinder.find<TextView>(R.id.tvLineChartValueIdr, view)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tvLineChartValueIdr))
        val tvWithdrawInfoCoin = ViewFinder.find<TextView>(R.id.tvWithdrawInfoCoin, view)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tvWithdrawInfoCoin))
        val tvWithdrawInfoCoinLabel = ViewFinder.find<TextView>(R.id.tvWithdrawInfoCoinLabel, view)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tvWithdrawInfoCoinLabel))
        val tvWithdrawInfoIdr = ViewFinder.find<TextView>(R.id.tvWithdrawInfoIdr, view)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tvWithdrawInfoIdr))
        val tvWithdrawInfoIdrLabel = ViewFinder.find<TextView>(R.id.tvWithdrawInfoIdrLabel, view)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tvWithdrawInfoIdrLabel))
        binding = LineLegendBinding(customLineLegend, tvDepositInfoCoin, tvDepositInfoIdr, tvLineChartDate, tvLineChartValueIdr, tvWithdrawInfoCoin, tvWithdrawInfoIdr)
    }

    /**
     * Stores the flag before drawing, so later setData calls keep the same masking. Every field,
     * coin fields included, is built from the amount_idr template.
     */
    fun updateAmountTexts(hideBalance: Boolean) {
        this.hideBalance = hideBalance
        if (hideBalance) {
            // When masked, all five fields show the same hidden-balance string inside the
            // template, whatever the stored record holds.
            binding.tvLineChartValueIdr.text = context.resources.getString(R.string.amount_idr, context.resources.getString(AppR.string.default_hide_balance))
            binding.tvDepositInfoIdr.text = context.resources.getString(R.string.amount_idr, context.resources.getString(AppR.string.default_hide_balance))
            binding.tvWithdrawInfoIdr.text = context.resources.getString(R.string.amount_idr, context.resources.getString(AppR.string.default_hide_balance))
            binding.tvDepositInfoCoin.text = context.resources.getString(R.string.amount_idr, context.resources.getString(AppR.string.default_hide_balance))
            binding.tvWithdrawInfoCoin.text = context.resources.getString(R.string.amount_idr, context.resources.getString(AppR.string.default_hide_balance))
        } else {
            // Each amount is either formatted with formatRupiah or replaced by "0" when the record
            // or that field is null. The "0" fallback goes into the template without passing
            // through formatRupiah.
            val nab = data?.nab?.let { app.util.SharedHelpers.formatRupiah(it, null) } ?: "0"
            binding.tvLineChartValueIdr.text = context.resources.getString(R.string.amount_idr, nab)
            val depositIDR = data?.depositIdr?.let { app.util.SharedHelpers.formatRupiah(it, null) } ?: "0"
            binding.tvDepositInfoIdr.text = context.resources.getString(R.string.amount_idr, depositIDR)
            val withdrawIDR = data?.withdrawIdr?.let { app.util.SharedHelpers.formatRupiah(it, null) } ?: "0"
            binding.tvWithdrawInfoIdr.text = context.resources.getString(R.string.amount_idr, withdrawIDR)
            val depositCoin = data?.depositCoin?.let { app.util.SharedHelpers.formatRupiah(it, null) } ?: "0"
            binding.tvDepositInfoCoin.text = context.resources.getString(R.string.amount_idr, depositCoin)
            val withdrawCoin = data?.withdrawCoin?.let { app.util.SharedHelpers.formatRupiah(it, null) } ?: "0"
            binding.tvWithdrawInfoCoin.text = context.resources.getString(R.string.amount_idr, withdrawCoin)
        }
    }

    /**
     * Null input writes today's date as day, month and year, and changes nothing else. Non-null
     * input replaces the stored record, converts its seconds timestamp to milliseconds for the
     * date, and then redraws the amounts with the current hideBalance.
     */
    fun setData(data: AssetPerformanceDetail?) {
        if (data == null) {
            val format = "dd MMM yyyy"
            binding.tvLineChartDate.text = DateFormatter.format(format, Date(System.currentTimeMillis()))
        } else {
            this.data = data
            // A null timestamp shows the epoch date. A non-numeric timestamp throws
            // NumberFormatException before the record's amounts are drawn, although the record has
            // already been stored.
            val timeInMillis = (data.timestamp?.toLong() ?: 0) * 1000
            binding.tvLineChartDate.text = DateFormatter.format("dd MMM yyyy", Date(timeInMillis))
            updateAmountTexts(hideBalance)
        }
    }
}
