/*
 * Shows DCA transaction history rows through a RecyclerView ListAdapter, with
 * TransactionDiffCallback diffing each submitted list. onCreateViewHolder inflates the row layout
 * and checks each required child view in a fixed order. It wraps the found views in a binding held
 * by TransactionViewHolder. onBindViewHolder then fills the date, status, notification box, retry
 * button, bought amount and average price. Status colours follow status.unit, while notification
 * and retry visibility follow transactionStatus. A row tap reports through
 * onItemClickListener.onSuccess and a retry tap through onError.
 */
package app.deposit.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.callback3.ResultCallback
import app.dca.model.DcaListTransactionModel
import app.ui.binding2.ItemTransactionListBinding
import app.util.findChildViewById
import app.util.formatTimestampUs
import app.util.resolveThemeColor
import app.util.setSafeClickListener
import id.co.alrozo.wallet_idr.R

/**
 * currency is appended after the average price and assetUnit after the bought asset amount.
 */
class TransactionHistoryAdapter(
    private val currency: String,
    private val assetUnit: String
) : ListAdapter<DcaListTransactionModel, RecyclerView.ViewHolder>(TransactionDiffCallback()) {

    /**
     * Read only inside the click lambdas, so it must be assigned before the first tap. An
     * unassigned listener throws UninitializedPropertyAccessException at click time, not at bind
     * time.
     */
    lateinit var onItemClickListener: ResultCallback<DcaListTransactionModel>

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view =
            inflater.inflate(
                R.layout.item_transaction_list,
                parent,
                false
            )

        // Holds the id looked up last, so the first missing view can be reported by name
        var missingId = R.id.btnRetry
        // Each lookup is nested in the previous one's null check. The first absent view stops the
        // chain and is the one named in the exception below.
        val btnRetry = findChildViewById(R.id.btnRetry, view) as Button?
        if (btnRetry != null) {
            missingId = R.id.ivArrowNext
            val ivArrowNext = findChildViewById(R.id.ivArrowNext, view) as ImageView?
            if (ivArrowNext != null) {
                missingId = R.id.llNotification
                val llNotification = findChildViewById(R.id.llNotification, view) as LinearLayout?
                if (llNotification != null) {
                    missingId = R.id.tvLabelAveragePrice
                    // Both label views are only checked for presence. The binding does not receive
                    // them.
                    if ((findChildViewById(R.id.tvLabelAveragePrice, view) as TextView?) != null) {
                        missingId = R.id.tvLabelBuyAsset
                        if ((findChildViewById(R.id.tvLabelBuyAsset, view) as TextView?) != null) {
                            missingId = R.id.tvLabelNotification
                            val tvLabelNotification =
                                findChildViewById(R.id.tvLabelNotification, view) as TextView?
                            if (tvLabelNotification != null) {
                                missingId = R.id.tvStatus
                                val tvStatus = findChildViewById(R.id.tvStatus, view) as TextView?
                                if (tvStatus != null) {
                                    missingId = R.id.tvTransactionDate
                                    val tvTransactionDate =
                                        findChildViewById(R.id.tvTransactionDate, view) as TextView?
                                    if (tvTransactionDate != null) {
                                        missingId = R.id.tvValueAveragePrice
                                        val tvValueAveragePrice =
                                            findChildViewById(R.id.tvValueAveragePrice, view) as TextView?
                                        if (tvValueAveragePrice != null) {
                                            missingId = R.id.tvValueBuyAsset
                                            val tvValueBuyAsset =
                                                findChildViewById(R.id.tvValueBuyAsset, view) as TextView?
                                            if (tvValueBuyAsset != null) {
                                                missingId = R.id.viewDivider
                                                // viewDivider is likewise checked but not passed to
                                                // the binding.
                                                if (findChildViewById<View>(R.id.viewDivider, view) != null) {
                                                    // The inflated root must be a ConstraintLayout, or
                                                    // this cast throws ClassCastException.
                                                    val binding =
                                                        ItemTransactionListBinding(
                                                            view as ConstraintLayout,
                                                            btnRetry,
                                                            ivArrowNext,
                                                            llNotification,
                                                            tvLabelNotification,
                                                            tvStatus,
                                                            tvTransactionDate,
                                                            tvValueAveragePrice,
                                                            tvValueBuyAsset
                                                        )
                                                    // parent.context is stored in the holder and later
                                                    // used to resolve theme colours.
                                                    return TransactionViewHolder(parent.context, binding)
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName gives the full
        // package:type/name form of missingId.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // Safe only because onCreateViewHolder creates no other holder type.
        val viewHolder =
            holder as TransactionViewHolder
        val item = getItem(position)

        viewHolder.binding.apply {
            tvTransactionDate.text = item.transactionDate.toString().formatTimestampUs("dd MMM yyyy HH:mm")
            // The listener is replaced on every bind, so after recycling the lambda captures the
            // item now at this position.
            holder.itemView.setSafeClickListener {
                onItemClickListener.onSuccess(data = item)
            }
            // transactionStatus is the initial text. It is overwritten by status.label whenever
            // status is non-null.
            tvStatus.text = item.transactionStatus
            // These resets undo a previous item's arrow state and status colours, because holders
            // are reused across positions.
            ivArrowNext.visibility = View.VISIBLE
            tvStatus.background = viewHolder.defaultStatusBackground
            tvStatus.setTextColor(viewHolder.defaultStatusTextColors)
            // Colours are chosen by status.unit, lowercased. A null unit or a value outside these
            // four keeps the layout's default background and text colour.
            item.status?.let { status ->
                when (status.unit?.lowercase()) {
                    "success" -> {
                        tvStatus.setBackgroundResource(R.drawable.bg_transaction_status_green)
                        tvStatus.setTextColor(
                            resolveThemeColor(
                                id.co.alrozo.R.attr.design_system_green,
                                holder.context
                            )
                        )
                    }

                    "in_process" -> {
                        // in_process and retry share the yellow background and the dark grayish
                        // blue text.
                        tvStatus.setBackgroundResource(R.drawable.bg_transaction_status_yellow)
                        tvStatus.setTextColor(
                            resolveThemeColor(
                                id.co.alrozo.R.attr.design_system_dark_graylish_blue,
                                holder.context
                            )
                        )
                    }

                    "expired" -> {
                        tvStatus.setBackgroundResource(R.drawable.bg_transaction_status_red)
                        tvStatus.setTextColor(
                            resolveThemeColor(
                                id.co.alrozo.R.attr.design_system_red,
                                holder.context
                            )
                        )
                    }

                    "retry" -> {
                        tvStatus.setBackgroundResource(R.drawable.bg_transaction_status_yellow)
                        tvStatus.setTextColor(
                            resolveThemeColor(
                                id.co.alrozo.R.attr.design_system_dark_graylish_blue,
                                holder.context
                            )
                        )

                        // Only status.unit retry hides the arrow and makes the whole row neither
                        // clickable nor focusable.
                        ivArrowNext.visibility = View.GONE
                        holder.itemView.isClickable = false
                        holder.itemView.isFocusable = false
                    }
                }
                // Runs for any non-null status, including units outside the four above, so the
                // label replaces the text even when the colours stay at their defaults.
                tvStatus.text = status.label

            }


            val transactionStatus = item.transactionStatus
            val notification = item.notes

            // The notification is keyed on transactionStatus, not status.unit. A null or unlisted
            // status hides llNotification.
            when (transactionStatus?.lowercase()) {
                "success", "retry" -> {
                    // Notes appear only for success or retry, and only when non-empty. For
                    // example, retry with empty notes still hides the box.
                    if (notification.isNullOrEmpty()) {
                        llNotification.visibility = View.GONE
                    } else {
                        llNotification.visibility = View.VISIBLE
                        tvLabelNotification.text = notification
                    }
                }

                "in_process", "expired" -> {
                    // Hides the box exactly as the else branch does.
                    llNotification.visibility = View.GONE
                }

                else -> {
                    llNotification.visibility = View.GONE
                }
            }


            // Checked on transactionStatus, ignoring case. A status.unit of retry alone does not
            // show the button.
            when (item.transactionStatus?.lowercase()) {
                "retry" -> btnRetry.visibility = View.VISIBLE
                else -> btnRetry.visibility = View.GONE
            }

            // Attached on every bind, even while the button is gone. Retry taps report through
            // onError, whereas row taps use onSuccess.
            btnRetry.setSafeClickListener {
                onItemClickListener.onError(item)
            }

            // A null totalAsset shows a dash. Otherwise the coin-formatted amount is followed by
            // assetUnit.
            tvValueBuyAsset.text = item.totalAsset?.let {
                "${app.util.SharedHelpers.formatCoinAmount(it)} $assetUnit"
            } ?: "-"

            // The amount is formatted by formatRupiah with a null second argument, then currency
            // is appended. A null averagePrice shows a dash.
            tvValueAveragePrice.text = item.averagePrice?.let {
                "${app.util.SharedHelpers.formatRupiah(it, null)} $currency"
            } ?: "-"
        }

    }


    /**
     * An inner class, so each holder also references its adapter. context is the parent's context
     * from onCreateViewHolder.
     */
    inner class TransactionViewHolder(
        val context: Context,
        val binding: ItemTransactionListBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        // Layout defaults of tvStatus, applied before each bind's status colours
        val defaultStatusBackground = binding.tvStatus.background
        /**
         * Both are captured once, at construction, from the freshly inflated layout before any
         * bind recolours tvStatus.
         */
        val defaultStatusTextColors = binding.tvStatus.textColors
    }


    class TransactionDiffCallback : DiffUtil.ItemCallback<DcaListTransactionModel>() {
        override fun areItemsTheSame(
            oldItem: DcaListTransactionModel,
            newItem: DcaListTransactionModel
        ): Boolean {
            // Identity here includes the notes, status, date, price and asset fields, not only id.
            // A row whose status or notes change therefore counts as a different item, and
            // DiffUtil removes and re-inserts it instead of reporting a change. String?.equals
            // with ignoreCase = false treats two nulls as equal.
            return oldItem.id == newItem.id &&
                    oldItem.notes.equals(newItem.notes, ignoreCase = false) &&
                    oldItem.transactionStatus.equals(
                        newItem.transactionStatus,
                        ignoreCase = false
                    ) &&
                    oldItem.transactionDate == newItem.transactionDate &&
                    oldItem.averagePrice.equals(
                        newItem.averagePrice,
                        ignoreCase = false
                    ) &&
                    oldItem.totalAsset.equals(
                        newItem.totalAsset,
                        ignoreCase = false
                    )
        }


        override fun areContentsTheSame(
            oldItem: DcaListTransactionModel,
            newItem: DcaListTransactionModel
        ): Boolean {
            // Called only for pairs already matched by areItemsTheSame. It compares with the
            // model's own equals.
            return oldItem == newItem
        }
    }


}
