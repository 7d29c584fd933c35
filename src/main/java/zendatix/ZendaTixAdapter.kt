package zendatix

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ui.binding.ZendaTixBinding
import id.co.alrozo.account.R
import app.settings2.ZendaTixV2
import app.util.ViewFinder
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Shows one row per ZendaTixV2: maker and taker fees for the buy and sell columns, each split
 * into trading, tax and clearing parts. View holders are built by looking up each view by ID.
 */
class ZendaTixAdapter : ListAdapter<ZendaTixV2, RecyclerView.ViewHolder>(FeeDiffCallback()) {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val fee = getItem(position) as ZendaTixV2
        val dataContext = (holder as FeeViewHolder).binding.root.context
        // Compared against the last item in the current list. Binding only happens for a valid
        // position, so the list has at least one item and last() has an element.
        val isDataChanged = fee.title != currentList.last().title

        holder.binding.apply {
            /*
                this will set title of data cell
             */
            tvTitle.text = fee.title
            /*
                this will set maker fee value for buy column;
                maker fee on buy will set if it's not null
            */
            val buyMaker = fee.makerBuy
            // A null value clears this view's text. The same holds for every field below.
            if (buyMaker != null) {
                // The raw value is a fraction, so "0.001" is shown as "0.1%".
                tvBuyMakerValue.text = buyMaker.formatPercent()
            } else {
                tvBuyMakerValue.text = ""
            }
            /*
                this will set maker trading_fee value for buy column;
                maker trading_fee on buy will set if it's not null
            */
            val buyMakerTradingFee = fee.makerTradingFeeBuy
            if (buyMakerTradingFee != null) {
                // The percent text is passed as the argument of the service_fee_label format
                // string, not shown on its own.
                tvMakerTradingFeeBuy.text = dataContext.getString(
                    R.string.service_fee_label,
                    buyMakerTradingFee.formatPercent()
                )
            } else {
                tvMakerTradingFeeBuy.text = ""
            }
            /*
                this will set maker tax value for buy column;
                maker tax on buy will set if it's not null
            */
            val buyMakerTax = fee.makerTaxBuy
            if (buyMakerTax != null) {
                tvMakerTaxBuy.text = dataContext.getString(
                    R.string.tax_fee_label,
                    buyMakerTax.formatPercent()
                )
            } else {
                tvMakerTaxBuy.text = ""
            }
            /*
                this will set maker clearing_fee value for buy column;
                maker clearing_fee on buy will set if it's not null
            */
            val buyMakerClearingFee = fee.makerClearingFeeBuy
            if (buyMakerClearingFee != null) {
                tvMakerClearingFeeBuy.text = dataContext.getString(
                    R.string.clearing_fee_label,
                    buyMakerClearingFee.formatPercent()
                )
            } else {
                tvMakerClearingFeeBuy.text = ""
            }
            /*
                this will set taker fee value for buy column;
                taker fee on buy will set if it's not null
            */
            val buyTaker = fee.takerBuy
            if (buyTaker != null) {
                tvBuyTakerValue.text = buyTaker.formatPercent()
            } else {
                tvBuyTakerValue.text = ""
            }
            /*
                this will set taker trading_fee value for buy column;
                taker trading_fee on buy will set if it's not null
            */
            val buyTakerTradingFee = fee.takerTradingFeeBuy
            if (buyTakerTradingFee != null) {
                tvTakerTradingFeeBuy.text = dataContext.getString(
                    R.string.service_fee_label,
                    buyTakerTradingFee.formatPercent()
                )
            } else {
                tvTakerTradingFeeBuy.text = ""
            }
            /*
                this will set taker tax value for buy column;
                taker tax on buy will set if it's not null
            */
            val buyTakerTax = fee.takerTaxBuy
            if (buyTakerTax != null) {
                tvTakerTaxBuy.text = dataContext.getString(
                    R.string.tax_fee_label,
                    buyTakerTax.formatPercent()
                )
            } else {
                tvTakerTaxBuy.text = ""
            }
            /*
                this will set taker clearing_fee value for buy column;
                taker clearing_fee on buy will set if it's not null
            */
            val buyTakerClearingFee = fee.takerClearingFeeBuy
            if (buyTakerClearingFee != null) {
                tvTakerClearingFeeBuy.text = dataContext.getString(
                    R.string.clearing_fee_label,
                    buyTakerClearingFee.formatPercent()
                )
            } else {
                tvTakerClearingFeeBuy.text = ""
            }

            /*
                this will set maker fee value for sell column;
                maker fee on sell will set if it's not null
            */
            val sellMaker = fee.makerSell
            if (sellMaker != null) {
                tvSellMakerValue.text = sellMaker.formatPercent()
            } else {
                tvSellMakerValue.text = ""
            }
            /*
                this will set maker trading_fee value for sell column;
                maker trading_fee on sell will set if it's not null
            */
            val sellMakerTradingFee = fee.makerTradingFeeSell
            if (sellMakerTradingFee != null) {
                tvMakerTradingFeeSell.text = dataContext.getString(
                    R.string.service_fee_label,
                    sellMakerTradingFee.formatPercent()
                )
            } else {
                tvMakerTradingFeeSell.text = ""
            }
            /*
                this will set maker tax value for sell column;
                maker tax on sell will set if it's not null
            */
            val sellMakerTax = fee.makerTaxSell
            if (sellMakerTax != null) {
                tvMakerTaxSell.text = dataContext.getString(
                    R.string.tax_fee_label,
                    sellMakerTax.formatPercent()
                )
            } else {
                tvMakerTaxSell.text = ""
            }
            /*
                this will set maker clearing_fee value for sell column;
                maker clearing_fee on sell will set if it's not null
            */
            val sellMakerClearingFee = fee.makerClearingFeeSell
            if (sellMakerClearingFee != null) {
                tvMakerClearingFeeSell.text = dataContext.getString(
                    R.string.clearing_fee_label,
                    sellMakerClearingFee.formatPercent()
                )
            } else {
                tvMakerClearingFeeSell.text = ""
            }
            /*
                this will set taker fee value for sell column;
                taker fee on sell will set if it's not null
            */
            val sellTaker = fee.takerSell
            if (sellTaker != null) {
                tvSellTakerValue.text = sellTaker.formatPercent()
            } else {
                tvSellTakerValue.text = ""
            }
            /*
                this will set taker trading_fee value for sell column;
                taker trading_fee on sell will set if it's not null
            */
            val sellTakerTradingFee = fee.takerTradingFeeSell
            if (sellTakerTradingFee != null) {
                tvTakerTradingFeeSell.text = dataContext.getString(
                    R.string.service_fee_label,
                    sellTakerTradingFee.formatPercent()
                )
            } else {
                tvTakerTradingFeeSell.text = ""
            }
            /*
                this will set taker tax value for sell column;
                taker tax on sell will set if it's not null
            */
            val sellTakerTax = fee.takerTaxSell
            if (sellTakerTax != null) {
                tvTakerTaxSell.text = dataContext.getString(
                    R.string.tax_fee_label,
                    sellTakerTax.formatPercent()
                )
            } else {
                tvTakerTaxSell.text = ""
            }
            /*
                this will set taker clearing_fee value for sell column;
                taker clearing_fee on sell will set if it's not null
            */
            val sellTakerClearingFee = fee.takerClearingFeeSell
            if (sellTakerClearingFee != null) {
                tvTakerClearingFeeSell.text = dataContext.getString(
                    R.string.clearing_fee_label,
                    sellTakerClearingFee.formatPercent()
                )
            } else {
                tvTakerClearingFeeSell.text = ""
            }

            /*
                separator line is hidden when the item's title is the same
                as the title of the last item in the list
             */
            vSeparator.visibility = if (isDataChanged) View.VISIBLE else View.GONE
        }
    }

    /**
     * Every view ID is looked up in a fixed order. The first one not found stops the lookup, and
     * its resource name is put in the thrown exception.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater
            .from(parent.context)
            .inflate(R.layout.item_market_fee_v2, parent, false)
        // The layout root must be a ConstraintLayout, or this cast throws a ClassCastException.
        val root = view as ConstraintLayout
        // id of the view being looked up; reported when it is missing from the layout
        var missingId = R.id.glSeparator
        // Returns null at the first view not found. missingId is set before each lookup, so it
        // still holds that ID after the early return.
        val binding = run {
            // The guideline and the label views are only checked for presence. They are not kept
            // in the binding, because their text is never changed.
            ViewFinder.findChildViewById(R.id.glSeparator, view) as Guideline? ?: return@run null
            missingId = R.id.tvBuyMakerLabel
            ViewFinder.findChildViewById(R.id.tvBuyMakerLabel, view) as TextView? ?: return@run null
            missingId = R.id.tvBuyMakerValue
            val tvBuyMakerValue = ViewFinder.findChildViewById(R.id.tvBuyMakerValue, view) as TextView?
                ?: return@run null
            missingId = R.id.tvBuyTakerLabel
            ViewFinder.findChildViewById(R.id.tvBuyTakerLabel, view) as TextView? ?: return@run null
            missingId = R.id.tvBuyTakerValue
            val tvBuyTakerValue = ViewFinder.findChildViewById(R.id.tvBuyTakerValue, view) as TextView?
                ?: return@run null
            missingId = R.id.tvMakerClearingFeeBuy
            val tvMakerClearingFeeBuy = ViewFinder.findChildViewById(R.id.tvMakerClearingFeeBuy, view) as TextView?
                ?: return@run null
            missingId = R.id.tvMakerClearingFeeSell
            val tvMakerClearingFeeSell = ViewFinder.findChildViewById(R.id.tvMakerClearingFeeSell, view) as TextView?
                ?: return@run null
            missingId = R.id.tvMakerTaxBuy
            val tvMakerTaxBuy = ViewFinder.findChildViewById(R.id.tvMakerTaxBuy, view) as TextView?
                ?: return@run null
            missingId = R.id.tvMakerTaxSell
            val tvMakerTaxSell = ViewFinder.findChildViewById(R.id.tvMakerTaxSell, view) as TextView?
                ?: return@run null
            missingId = R.id.tvMakerTradingFeeBuy
            val tvMakerTradingFeeBuy = ViewFinder.findChildViewById(R.id.tvMakerTradingFeeBuy, view) as TextView?
                ?: return@run null
            missingId = R.id.tvMakerTradingFeeSell
            val tvMakerTradingFeeSell = ViewFinder.findChildViewById(R.id.tvMakerTradingFeeSell, view) as TextView?
                ?: return@run null
            missingId = R.id.tvSellMakerLabel
            ViewFinder.findChildViewById(R.id.tvSellMakerLabel, view) as TextView? ?: return@run null
            missingId = R.id.tvSellMakerValue
            val tvSellMakerValue = ViewFinder.findChildViewById(R.id.tvSellMakerValue, view) as TextView?
                ?: return@run null
            missingId = R.id.tvSellTakerLabel
            ViewFinder.findChildViewById(R.id.tvSellTakerLabel, view) as TextView? ?: return@run null
            missingId = R.id.tvSellTakerValue
            val tvSellTakerValue = ViewFinder.findChildViewById(R.id.tvSellTakerValue, view) as TextView?
                ?: return@run null
            missingId = R.id.tvTakerClearingFeeBuy
            val tvTakerClearingFeeBuy = ViewFinder.findChildViewById(R.id.tvTakerClearingFeeBuy, view) as TextView?
                ?: return@run null
            missingId = R.id.tvTakerClearingFeeSell
            val tvTakerClearingFeeSell = ViewFinder.findChildViewById(R.id.tvTakerClearingFeeSell, view) as TextView?
                ?: return@run null
            missingId = R.id.tvTakerTaxBuy
            val tvTakerTaxBuy = ViewFinder.findChildViewById(R.id.tvTakerTaxBuy, view) as TextView?
                ?: return@run null
            missingId = R.id.tvTakerTaxSell
            val tvTakerTaxSell = ViewFinder.findChildViewById(R.id.tvTakerTaxSell, view) as TextView?
                ?: return@run null
            missingId = R.id.tvTakerTradingFeeBuy
            val tvTakerTradingFeeBuy = ViewFinder.findChildViewById(R.id.tvTakerTradingFeeBuy, view) as TextView?
                ?: return@run null
            missingId = R.id.tvTakerTradingFeeSell
            val tvTakerTradingFeeSell = ViewFinder.findChildViewById(R.id.tvTakerTradingFeeSell, view) as TextView?
                ?: return@run null
            missingId = R.id.tvTitle
            val tvTitle = ViewFinder.findChildViewById(R.id.tvTitle, view) as TextView?
                ?: return@run null
            missingId = R.id.tvTitleBuy
            ViewFinder.findChildViewById(R.id.tvTitleBuy, view) as TextView? ?: return@run null
            missingId = R.id.tvTitleSell
            ViewFinder.findChildViewById(R.id.tvTitleSell, view) as TextView? ?: return@run null
            missingId = R.id.vSeparator
            // No cast here: the separator may be any View, since only its visibility is set.
            val vSeparator = ViewFinder.findChildViewById<View>(R.id.vSeparator, view)
                ?: return@run null
            ZendaTixBinding(
                root, tvBuyMakerValue, tvBuyTakerValue, tvMakerClearingFeeBuy,
                tvMakerClearingFeeSell, tvMakerTaxBuy, tvMakerTaxSell, tvMakerTradingFeeBuy, tvMakerTradingFeeSell,
                tvSellMakerValue, tvSellTakerValue, tvTakerClearingFeeBuy, tvTakerClearingFeeSell, tvTakerTaxBuy,
                tvTakerTaxSell, tvTakerTradingFeeBuy, tvTakerTradingFeeSell, tvTitle, vSeparator
            )
        }
        if (binding != null) {
            return FeeViewHolder(binding)
        }
        // Gives the full resource name, as "package:id/name", so the missing view can be found in
        // the layout.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    inner class FeeViewHolder(val binding: ZendaTixBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * areItemsTheSame compares the title and the four top-level fee strings, case-sensitively. A
     * change in any of them makes DiffUtil see a different item, not a changed one.
     */
    class FeeDiffCallback : DiffUtil.ItemCallback<ZendaTixV2>() {
        override fun areItemsTheSame(
            oldItem: ZendaTixV2,
            newItem: ZendaTixV2
        ): Boolean {
            // String?.equals is null-safe: two nulls count as equal, and one null does not equal a
            // value.
            return oldItem.title.equals(newItem.title, ignoreCase = false)
                    && oldItem.makerBuy.equals(newItem.makerBuy, ignoreCase = false)
                    && oldItem.takerBuy.equals(newItem.takerBuy, ignoreCase = false)
                    && oldItem.makerSell.equals(newItem.makerSell, ignoreCase = false)
                    && oldItem.takerSell.equals(newItem.takerSell, ignoreCase = false)
        }

        override fun areContentsTheSame(
            oldItem: ZendaTixV2,
            newItem: ZendaTixV2
        ): Boolean {
            // Relies on ZendaTixV2's own equals for a full content comparison.
            return oldItem == newItem
        }
    }
}

/**
 * Parses the string and multiplies it by 100. A value that cannot be parsed, including an empty
 * string, counts as 0 and gives "0%". Scale 10 with HALF_UP rounds away the binary noise of the
 * double product. toPlainString keeps stripTrailingZeros from producing exponent forms, so "0.1"
 * gives "10%", not "1E+1%".
 */
private fun String.formatPercent(): String {
    return BigDecimal((toDoubleOrNull() ?: 0.0) * 100)
        .setScale(10, RoundingMode.HALF_UP)
        .stripTrailingZeros()
        .toPlainString() + "%"
}
