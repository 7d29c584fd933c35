/*
 * Builds the rows of a currency-conversion history list from HistoryConversionItem records.
 * Callers hand lists to submitList, which passes a fresh copy to ListAdapter; ListAdapter diffs it
 * using DetailUpdateCoroutine and then asks for rows. onCreateViewHolder inflates a row and
 * collects its required children into a ConversionHistoryItemBinding, and onBindViewHolder fills
 * them from the item at that position. Binding also reads the previous item to decide whether a
 * date header shows, and hands status styling to setupStatus and amounts and icons to setupValue.
 * Taps on the see-detail text reach whatever clickListener is set at tap time.
 */
package app.history5

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.date.DateFormatter
import app.historydiff.DetailUpdateCoroutine
import app.model2.HistoryConversionItem
import app.rate.ExchangeRateProvider
import app.ui.bindings2.ConversionHistoryItemBinding
import app.ui.common.CurrencyFormatter
import app.util.findChildView
import app.util.resolveThemeColor
import app.util.setSafeClickListener
import id.co.alrozo.usstock_history.R
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Calendar
import java.util.Date
import java.util.Locale
import androidx.core.content.ContextCompat

class ConversionHistoryAdapter : ListAdapter<HistoryConversionItem, ConversionHistoryAdapter.ConversionViewHolder>(
    DetailUpdateCoroutine()
) {
    /**
     * Read inside the tap handler rather than at bind time, so a listener set or replaced after
     * rows are bound still receives taps; while null, taps do nothing.
     */
    var clickListener: OnConversionClickListener? = null

    /**
     * toMutableList always builds a new list, so ListAdapter never sees the same instance twice
     * and always runs a diff; a null list passes through as null and clears the rows.
     */
    override fun submitList(list: MutableList<HistoryConversionItem>?) {
        val mutableList = list?.toMutableList()
        super.submitList(mutableList)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ConversionViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_trx_conversion_history_stock, parent, false)
        // The cast runs before any child lookup, so a root that is not a ConstraintLayout fails
        // here with a ClassCastException rather than with the missing-view message.
        val layout = view as ConstraintLayout
        // missingId names the first required child that could not be found
        var missingId = R.id.clListHistory
        // Every lookup that fails leaves the block through return@run and falls through to the
        // throw below; only when every child is found does the return inside the block leave the
        // whole method.
        run {
            // clListHistory, ivSeparator and tvConversionIDLabel are only checked for presence;
            // they are not passed into the binding.
            if (findChildView<ConstraintLayout>(R.id.clListHistory, view) == null) return@run
            missingId = R.id.ivConversionMove
            val ivConversionMove = findChildView<ImageView>(R.id.ivConversionMove, view) ?: return@run
            missingId = R.id.ivConversionReceive
            val ivConversionReceive = findChildView<ImageView>(R.id.ivConversionReceive, view) ?: return@run
            missingId = R.id.ivSeparator
            if (findChildView<ImageView>(R.id.ivSeparator, view) == null) return@run
            missingId = R.id.tvConversionIDLabel
            if (findChildView<TextView>(R.id.tvConversionIDLabel, view) == null) return@run
            missingId = R.id.tvConversionIDValue
            val tvConversionIDValue = findChildView<TextView>(R.id.tvConversionIDValue, view) ?: return@run
            missingId = R.id.tvDateHeaderItem
            val tvDateHeaderItem = findChildView<TextView>(R.id.tvDateHeaderItem, view) ?: return@run
            missingId = R.id.tvMoveAmount
            val tvMoveAmount = findChildView<TextView>(R.id.tvMoveAmount, view) ?: return@run
            missingId = R.id.tvMoveAtLabel
            val tvMoveAtLabel = findChildView<TextView>(R.id.tvMoveAtLabel, view) ?: return@run
            missingId = R.id.tvMoveLabel
            val tvMoveLabel = findChildView<TextView>(R.id.tvMoveLabel, view) ?: return@run
            missingId = R.id.tvReceiveAmount
            val tvReceiveAmount = findChildView<TextView>(R.id.tvReceiveAmount, view) ?: return@run
            missingId = R.id.tvReceiveAtLabel
            val tvReceiveAtLabel = findChildView<TextView>(R.id.tvReceiveAtLabel, view) ?: return@run
            missingId = R.id.tvReceiveLabel
            val tvReceiveLabel = findChildView<TextView>(R.id.tvReceiveLabel, view) ?: return@run
            missingId = R.id.tvSeeDetail
            val tvSeeDetail = findChildView<TextView>(R.id.tvSeeDetail, view) ?: return@run
            missingId = R.id.tvStatus
            val tvStatus = findChildView<TextView>(R.id.tvStatus, view) ?: return@run
            val itemBinding = ConversionHistoryItemBinding(
                layout, ivConversionMove, ivConversionReceive, tvConversionIDValue, tvDateHeaderItem,
                tvMoveAmount, tvMoveAtLabel, tvMoveLabel, tvReceiveAmount, tvReceiveAtLabel, tvReceiveLabel,
                tvSeeDetail, tvStatus
            )
            return ConversionViewHolder(itemBinding)
        }
        // missingId holds the last ID assigned before the failed lookup, so the message names
        // exactly the child that was absent.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    /**
     * Holders are reused, so every view whose text or visibility is set for one item must be set
     * again here, or the row keeps values from an earlier item.
     */
    override fun onBindViewHolder(holder: ConversionViewHolder, position: Int) {
        val item = getItem(position)

        holder.binding.apply {
            // Times are epoch milliseconds held as strings; a null or non-numeric value becomes 0,
            // which formats as the epoch date.
            val time = (item?.submitTime ?: "0").toLongOrNull() ?: 0L
            val successTime = (item?.successTime ?: "0").toLongOrNull() ?: 0L
            tvDateHeaderItem.text = DateFormatter.format("dd MMMM yyyy", Date(time))
            // The header shows only when the previous row's calendar day is strictly later than
            // this row's day. For example, a previous row on the 2nd and this row on the 1st shows
            // it, while two rows on the same day hide it.
            if (position > 0) {
                val cal = Calendar.getInstance()
                val callPrev = Calendar.getInstance()
                val prevTime =
                    getItem(position - 1)?.submitTime?.toLongOrNull() ?: 0L

                // Formatting to yyyy-MM-dd and parsing back drops the time of day, so the
                // comparison below is between days, not instants.
                cal.time = DateFormatter.parse(
                    DateFormatter.format("yyyy-MM-dd", Date(prevTime)),
                    "yyyy-MM-dd"
                )
                callPrev.time = DateFormatter.parse(
                    DateFormatter.format("yyyy-MM-dd", Date(time)),
                    "yyyy-MM-dd"
                )
                if (cal.after(callPrev)) {
                    tvDateHeaderItem.visibility = View.VISIBLE
                } else {
                    tvDateHeaderItem.visibility = View.GONE
                }
            } else {
                tvDateHeaderItem.visibility = View.VISIBLE
            }

            tvConversionIDValue.text = item?.internalConversionId
            // When assetFrom or assetTo is null, the null is passed on as the format argument of
            // the string resource.
            tvMoveLabel.text = holder.itemView.context.resources.getString(
                id.co.alrozo.usstock_history.R.string.history_transaction_move_label,
                item?.assetFrom?.uppercase(Locale.ROOT)
            )
            tvMoveAtLabel.text = holder.itemView.context.resources.getString(
                id.co.alrozo.usstock_history.R.string.history_transaction_move_at_label,
                DateFormatter.format("HH:mm", Date(time))
            )
            tvReceiveLabel.text = holder.itemView.context.resources.getString(
                id.co.alrozo.usstock_history.R.string.history_transaction_receive_label,
                item?.assetTo?.uppercase(Locale.ROOT)
            )
            tvReceiveAtLabel.text = holder.itemView.context.resources.getString(
                id.co.alrozo.usstock_history.R.string.history_transaction_receive_at_label,
                DateFormatter.format("HH:mm", Date(successTime))
            )

            val context = holder.itemView.context
            // setupStatus runs after tvReceiveAtLabel's text is set because it may hide that label
            // for pending usd-to-idr conversions.
            setupStatus(
                context,
                item,
                tvStatus,
                tvReceiveAtLabel
            )

            // conversionType is lowercased here, so setupValue matches "IDRUSD" as well as
            // "idrusd".
            setupValue(
                item?.conversionType?.lowercase(Locale.ROOT),
                item?.status,
                ivConversionMove,
                tvMoveAmount,
                ivConversionReceive,
                tvReceiveAmount,
                item?.amountFrom,
                item?.amountTo
            )

            // The item is captured when the row is bound, so a tap reports the item this holder
            // last showed.
            tvSeeDetail.setSafeClickListener {
                item?.let { it1 ->
                    clickListener?.onItemClick(it1)
                }
            }
        }
    }

    /**
     * Styles the status badge from the exact uppercase status string and decides whether the
     * receive-time label stays visible.
     */
    private fun setupStatus(
        context: Context,
        item: HistoryConversionItem?,
        tvStatus: TextView,
        tvReceiveAtLabel: View
    ) {
        // Both views are reset to VISIBLE first because an earlier binding of this reused holder
        // may have hidden them.
        tvStatus.visibility = View.VISIBLE
        tvReceiveAtLabel.visibility = View.VISIBLE
        // The lowercased raw status is the default text; each known status below replaces it with
        // a localized string, colour and background.
        tvStatus.text = item?.status?.lowercase(Locale.ROOT)
        when (item?.status) {
            "SUCCESS" -> {
                tvStatus.text = context.getString(R.string.history_state_success)
                tvStatus.setTextColor(resolveThemeColor(id.co.alrozo.R.attr.walletHistoryStatusSuccess, context))
                tvStatus.background = ContextCompat.getDrawable(
                    context,
                    id.co.alrozo.R.drawable.bg_detail_history_success_status
                )
            }
            "PENDING" -> {
                tvStatus.text = context.getString(R.string.history_state_pending)
                tvStatus.setTextColor(resolveThemeColor(id.co.alrozo.R.attr.walletHistoryStatusWaiting, context))
                tvStatus.background = ContextCompat.getDrawable(
                    context,
                    id.co.alrozo.R.drawable.bg_detail_history_waiting_status
                )
                // Unlike setupValue, this compares the unlowercased conversionType, so only the
                // exact value "usdidr" hides the label.
                if (item?.conversionType == "usdidr") {
                    tvReceiveAtLabel.visibility = View.GONE
                }
            }
            "FAILED" -> {
                tvStatus.text = context.getString(R.string.history_state_failed)
                tvStatus.setTextColor(resolveThemeColor(id.co.alrozo.R.attr.walletHistoryStatusCanceled, context))
                tvStatus.background = ContextCompat.getDrawable(
                    context,
                    id.co.alrozo.R.drawable.bg_detail_history_cancel_status
                )
            }
            else -> {
                // The badge is hidden for null or unrecognized statuses.
                tvStatus.visibility = View.GONE
            }
        }
    }

    /**
     * Chooses icons and amount texts by direction: "idrusd" moves rupiah and receives dollars, and
     * "usdidr" moves dollars and receives rupiah. Any other type leaves these views as they were.
     */
    private fun setupValue(
        conversionType: String?,
        status: String?,
        ivConversionMove: ImageView,
        tvMoveAmount: TextView,
        ivConversionReceive: ImageView,
        tvReceiveAmount: TextView,
        amountFrom: String?,
        amountTo: String?
    ) {
        if (conversionType == "idrusd") {
            ivConversionMove.setImageResource(R.drawable.ic_move_idr)
            ivConversionReceive.setImageResource(R.drawable.ic_receive_usd)
            tvMoveAmount.text = "Rp" + amountFrom?.let { CurrencyFormatter.formatRupiah(it) }
            tvReceiveAmount.text = "\$" + amountTo?.let { CurrencyFormatter.formatDollar(it) }
        } else if (conversionType == "usdidr") {
            // By default the received amount is the stored amountTo.
            var receiveAmount = amountTo
            // A pending conversion shows the amount estimated from the current rate
            if (status.equals("PENDING", false) && amountFrom != null && amountFrom != "0") {
                // BigDecimal multiplication keeps exact decimals, and setScale(0, DOWN) truncates
                // toward zero; for example, amountFrom "1.25" at a rate of 15999 gives 19998.75,
                // shown as 19998. A non-numeric amountFrom makes the BigDecimal constructor throw
                // NumberFormatException.
                receiveAmount = BigDecimal(amountFrom!!).multiply(BigDecimal(ExchangeRateProvider.rate()))
                    .setScale(0, RoundingMode.DOWN)
                    .toString()
            }
            ivConversionMove.setImageResource(R.drawable.ic_move_usd)
            ivConversionReceive.setImageResource(R.drawable.ic_receive_idr)
            tvMoveAmount.text = "\$" + amountFrom?.let { CurrencyFormatter.formatDollar(it) }
            // A null receiveAmount is formatted as "0".
            tvReceiveAmount.text = "Rp" + CurrencyFormatter.formatRupiah(receiveAmount ?: "0")
        }
    }

    inner class ConversionViewHolder(val binding: ConversionHistoryItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Declared as a fun interface so callers can assign clickListener with a lambda.
     */
    fun interface OnConversionClickListener {
        fun onItemClick(item: HistoryConversionItem)
    }
}
