/*
 * Binds active recurring-purchase entries (DcaActiveModel) into RecyclerView rows through a
 * ListAdapter. Each row shows the coin image, name, amount, schedule, next-transaction date and a
 * status chip. A row tap goes to onItemClickListener.onSuccess and a retry-button tap goes to
 * onError. The coin image loader is held in PictureLoader.instance, which all holders share and
 * which is created on first need. DiffUtil compares entries by whole-object equality, both for
 * identity and for contents.
 */
package app.deposit.adapter

import android.content.Context
import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.callback3.ResultCallback
import app.dca.model.DcaActiveModel
import app.dialogs.DueDateFormatter
import app.format.DateFormatter
import app.glide2.PictureLoader
import app.ui.binding2.ItemActiveDcaBinding
import app.util.resolveThemeColor
import app.util.setSafeClickListener
import app.coin.HtmlUtils as HtmlFormatter
import app.util.SharedHelpers
import id.co.alrozo.wallet_idr.R
import id.co.alrozo.R as AppR
import java.util.Date

class ActiveDcaAdapter : ListAdapter<DcaActiveModel, RecyclerView.ViewHolder>(ActiveDcaDiffCallback()) {

    /**
     * Must be assigned before any row or retry button is tapped. bind only captures it inside
     * click lambdas, so an unset value fails at the first click, not at bind time.
     */
    lateinit var onItemClickListener: ResultCallback<DcaActiveModel>

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemActiveDcaBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ActiveDcaViewHolder(parent.context, binding)
    }

    /**
     * The cast holds because onCreateViewHolder only returns ActiveDcaViewHolder, whatever the
     * view type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ActiveDcaViewHolder).bind(getItem(position))
    }

    inner class ActiveDcaViewHolder(
        val context: Context,
        val binding: ItemActiveDcaBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(data: DcaActiveModel) = with(binding) {
            data.coinImg?.let {
                // Creates the shared loader only once. Later binds, here and in
                // PortfolioDcaAdapter, reuse the same instance.
                if (PictureLoader.instance == null) {
                    PictureLoader.instance = PictureLoader(itemView.context, true)
                }
                PictureLoader.instance?.pictureRequest?.load(it)?.into(ivCoinImg)
            }
            tvCoinName.text = data.coinName
            tvFrequencyTitle.text = context.resources.getString(R.string.investment_frequently)
            tvValueFrequency.text = context.resources.getString(
                R.string.amount_idr, data.amount?.let { SharedHelpers.formatRupiah(it, null) }
            )

            tvValueSchedule.text = data.cycleDate
            tvValuePurchaseFrequency.text = data.frequency?.frequency

            // Next Transaction Date
            val timestamp = data.nextTransaction?.toLongOrNull()
            // nextTransaction is a string of epoch seconds, scaled here to milliseconds: "60"
            // becomes Date(60000). A missing, non-numeric, zero or negative value leaves mDate
            // null for the label.
            val mDate = if (timestamp != null && timestamp > 0) {
                DateFormatter.format("dd MMMM yyyy", Date(timestamp * 1000))
            } else null

            // Due Date
            val due = DueDateFormatter.formatTimeLeft(context, timestamp)
            tvNextTransaction.text = context.resources.getString(
                R.string.next_transaction_label,
                mDate, due
            )

            // Notes
            if (data.currentTransactionNotes != null) {
                // Visibility set here is provisional. The status block below hides the label for
                // every status but retry, and in the retry case it hides the label again when the
                // notes are empty.
                tvStatusLabel.visibility = View.VISIBLE
                // From API 24 the notes go through HtmlFormatter. Older versions use the framework
                // Html.fromHtml overload that takes no flags.
                tvStatusLabel.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    HtmlFormatter.fromHtml(data.currentTransactionNotes)
                } else {
                    Html.fromHtml(data.currentTransactionNotes)
                }
            } else {
                tvStatusLabel.visibility = View.GONE
            }

            // Status
            when {
                data.currentTransactionStatus == "retry" -> {
                    with(tvStatusLabel) {
                        // Only the retry state sets the chip's red text colour and retry
                        // background.
                        resolveThemeColor(AppR.attr.design_system_red, context).also {
                            setTextColor(it)
                        }
                        background = ContextCompat.getDrawable(context, AppR.drawable.bg_chip_dca_retry)
                        visibility = if (data.currentTransactionNotes.isNullOrEmpty()) View.GONE else View.VISIBLE
                    }
                    btnRetry.visibility = View.VISIBLE
                }
                data.currentTransactionStatus == "in_process" -> {
                    tvStatusLabel.visibility = View.GONE
                    btnRetry.visibility = View.GONE
                }
                else -> {
                    tvStatusLabel.visibility = View.GONE
                    btnRetry.visibility = View.GONE
                }
            }

            itemView.setSafeClickListener {
                onItemClickListener.onSuccess(data)
            }

            btnRetry.setSafeClickListener {
                onItemClickListener.onError(data)
            }
        }
    }

    class ActiveDcaDiffCallback : DiffUtil.ItemCallback<DcaActiveModel>() {
        override fun areItemsTheSame(oldItem: DcaActiveModel, newItem: DcaActiveModel): Boolean =
            oldItem == newItem

        override fun areContentsTheSame(oldItem: DcaActiveModel, newItem: DcaActiveModel): Boolean =
            oldItem == newItem
    }
}
