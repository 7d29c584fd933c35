/*
 * Binds HistoryNtaItem rows for a RecyclerView: each row shows an event name, a description, a
 * signed amount and an icon, under a day header. onCreateViewHolder checks the layout's views once
 * and keeps those it binds in an NtaHistoryBinding. onBindViewHolder parses the row's date, sets
 * the header text, and uses handleHeaderVisibility, which compares with the previous row's day. It
 * then writes the sign, the amount and the icon. List changes are diffed by NtaDiffCallback.
 */
package app.history5

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.model2.HistoryNtaItem
import app.ui.bindings2.NtaHistoryBinding
import app.util.ViewFinder
import dateutil.DateFormatter
import id.co.alrozo.R
import id.co.alrozo.usstock_history.R as HistoryR
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import historydiff.NtaDiffCallback
import java.util.Calendar
import java.util.Date

class UsStockHistoryAdapter :
    ListAdapter<HistoryNtaItem, UsStockHistoryAdapter.ViewHolder>(NtaDiffCallback()) {

    /**
     * Copies the list so that resubmitting a mutated instance still triggers a diff.
     */
    override fun submitList(list: List<HistoryNtaItem>?) {
        super.submitList(list?.toList())
    }

    inner class ViewHolder(val binding: NtaHistoryBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(HistoryR.layout.item_trx_nta_history_stock, parent, false)
        // Holds the id of the view being looked up, reported if that view is missing.
        var missingId = HistoryR.id.border
        /**
         * missingId is updated before each lookup, so the throw below names the first view that
         * was not found. The guidelines, clListHistory and clRight must exist but are not kept in
         * the binding.
         */
        run {
            if (ViewFinder.findChildViewById(HistoryR.id.border, view) as Guideline? == null) return@run
            missingId = HistoryR.id.borderCenter
            if (ViewFinder.findChildViewById(HistoryR.id.borderCenter, view) as Guideline? == null) return@run
            missingId = HistoryR.id.borderRight
            if (ViewFinder.findChildViewById(HistoryR.id.borderRight, view) as Guideline? == null) return@run
            missingId = HistoryR.id.borderText
            if (ViewFinder.findChildViewById(HistoryR.id.borderText, view) as Guideline? == null) return@run
            // This cast throws ClassCastException if the layout's root is not a ConstraintLayout.
            val root = view as ConstraintLayout
            missingId = HistoryR.id.clListHistory
            if (ViewFinder.findChildViewById(HistoryR.id.clListHistory, view) as ConstraintLayout? == null) return@run
            missingId = HistoryR.id.clRight
            if (ViewFinder.findChildViewById(HistoryR.id.clRight, view) as ConstraintLayout? == null) return@run
            missingId = HistoryR.id.ivIconTrx
            val ivIconTrx = ViewFinder.findChildViewById(HistoryR.id.ivIconTrx, view) as ImageView? ?: return@run
            missingId = HistoryR.id.tvDateHeaderItem
            val tvDateHeaderItem =
                ViewFinder.findChildViewById(HistoryR.id.tvDateHeaderItem, view) as TextView? ?: return@run
            missingId = HistoryR.id.tvPlusMinusSign
            val tvPlusMinusSign =
                ViewFinder.findChildViewById(HistoryR.id.tvPlusMinusSign, view) as TextView? ?: return@run
            missingId = HistoryR.id.tvTitle
            val tvTitle = ViewFinder.findChildViewById(HistoryR.id.tvTitle, view) as TextView? ?: return@run
            missingId = HistoryR.id.tvValueMiddleRight
            val tvValueMiddleRight =
                ViewFinder.findChildViewById(HistoryR.id.tvValueMiddleRight, view) as TextView? ?: return@run
            missingId = HistoryR.id.tvValueTopRight
            val tvValueTopRight =
                ViewFinder.findChildViewById(HistoryR.id.tvValueTopRight, view) as TextView? ?: return@run
            val binding = NtaHistoryBinding(
                root,
                ivIconTrx,
                tvDateHeaderItem,
                tvPlusMinusSign,
                tvTitle,
                tvValueMiddleRight,
                tvValueTopRight
            )
            return ViewHolder(binding)
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val binding = holder.binding
        val item = getItem(position)

        // A null item or null date yields the current time, so such a row sits under today's
        // header.
        val transactionDate = parseTransactionDate(item)
        binding.tvDateHeaderItem.text = formatHeaderDate(transactionDate.time)

        handleHeaderVisibility(position, transactionDate.time, binding)

        val rawAmount = item?.amount
        val formattedAmount: String?
        if (rawAmount?.contains("-") == true) {
            binding.tvPlusMinusSign.text = "-"
            binding.tvPlusMinusSign.setTextColor(
                ContextCompat.getColor(
                    holder.itemView.context,
                    R.color.red
                )
            )
            formattedAmount = rawAmount.removePrefix("-")
        } else {
            binding.tvPlusMinusSign.text = "+"
            binding.tvPlusMinusSign.setTextColor(
                ContextCompat.getColor(
                    holder.itemView.context,
                    R.color.green
                )
            )
            formattedAmount = rawAmount?.removePrefix("+")
        }

        binding.tvValueMiddleRight.text = item?.description ?: ""
        binding.tvTitle.text = item?.eventName ?: ""

        // also leaves the expression's value unchanged; only the branch on the asset matters.
        item?.asset.also { asset ->
            if (asset != null) {
                Glide.with(holder.itemView.context)
                    .load(asset.icon?.android)
                    .placeholder(R.drawable.ic_coin_default)
                    .into(binding.ivIconTrx)
            } else {
                // Clearing cancels any Glide request left from the holder's previous item, which
                // could otherwise finish later and overwrite the fixed USD icon.
                Glide.with(holder.itemView.context).clear(binding.ivIconTrx)
                binding.ivIconTrx.setImageResource(R.drawable.ic_usd)
            }

        }

        // Only an exact "USD" symbol gets a leading dollar sign, e.g. "$25.00"; a null symbol
        // compares false.
        binding.tvValueTopRight.text = if (item?.symbol.equals("USD")) "$$formattedAmount" else formattedAmount.toString()

    }

    /**
     * The pattern expects a seconds field followed by an ISO offset (XXX) with no fraction; a null
     * item or null date falls back to now.
     */
    private fun parseTransactionDate(item: HistoryNtaItem?): Date {
        return item?.date?.let {
            DateFormatter.parse(it, "yyyy-MM-dd'T'HH:mm:ssXXX")
        } ?: Date()
    }

    private fun formatHeaderDate(timeInMillis: Long): String {
        return DateFormatter.format("dd MMMM yyyy", Date(timeInMillis))
    }

    /**
     * Shows the header on the first row, or when the previous row's calendar day is strictly after
     * this row's day; an equal or earlier previous day hides it.
     */
    private fun handleHeaderVisibility(
        position: Int,
        currentItemTime: Long,
        binding: NtaHistoryBinding,
    ) {
        if (position > 0) {
            val calPrev = Calendar.getInstance()
            val calItem = Calendar.getInstance()

            // The previous row's date is parsed again on each bind, with the same fallback to now.
            val prevItemTime = parseTransactionDate(getItem(position - 1)).time

            // Round-tripping through yyyy-MM-dd drops the time of day, so rows from the same day
            // compare equal and the header is hidden.
            val prevDateString = DateFormatter.format("yyyy-MM-dd", Date(prevItemTime))
            calPrev.time = DateFormatter.parse(prevDateString, "yyyy-MM-dd")

            val currentItemDateString =
                DateFormatter.format("yyyy-MM-dd", Date(currentItemTime))
            calItem.time = DateFormatter.parse(currentItemDateString, "yyyy-MM-dd")

            if (calPrev.after(calItem)) {
                binding.tvDateHeaderItem.visibility = View.VISIBLE
            } else {
                binding.tvDateHeaderItem.visibility = View.GONE
            }
        } else {
            binding.tvDateHeaderItem.visibility = View.VISIBLE
        }
    }
}
