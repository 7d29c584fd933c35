/*
 * Shows collected referral rewards, each as a date and a rupiah amount. It uses the same load-more
 * footer scheme as the invited list: showFooter adds one last position of view type 1. A list
 * reaches the screen either through updateItems, which also stores it in items, or through
 * sortItems. sortItems orders copies of the items off the main thread and submits them when done.
 * Sort type "NONE" orders by date, newest first, and any other type is handed to the given Sorter.
 */
package account.referral

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import account.settings.ListCommitCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.diff.PriceDiffCallback
import app.format.DateFormatter
import app.referral.RewardCollectedResponse
import app.util.findChildView
import app.util.formatTimestampUs
import app.viewholder.BindingViewHolder
import app.util.SharedHelpers
import id.co.alrozo.R
import id.co.alrozo.account.R as AccountR
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import sorting.Sorter
import ui.binding.ItemLoadMoreBinding
import ui.binding.ItemReferralRewardBinding
import ui.binding.ReferralItemBinding
import java.util.Date

class RewardAdapter(private val context: Context) : ListAdapter<RewardCollectedResponse, RecyclerView.ViewHolder>(PriceDiffCallback()) {
    /**
     * Set only by updateItems; sortItems submits its result without changing it.
     */
    var items: List<RewardCollectedResponse>? = null
    var onRetry: (() -> Unit)? = null

    var showFooter: Boolean = false
    /**
     * Together with sortType, holds the last values passed to sortItems, even when that call had
     * no list to sort.
     */
    var sortCallback: Sorter<RewardCollectedResponse>? = null
    var sortType: String? = null
    /**
     * The sort still in progress, if any; each new sortItems call with a list cancels it first.
     */
    private var sortJob: Job? = null

    override fun getItemCount(): Int = super.getItemCount() + (if (this.showFooter) 1 else 0)

    override fun getItemViewType(position: Int): Int = if (!this.showFooter || position != itemCount - 1) 0 else 1

    fun sortItems(list: List<RewardCollectedResponse>?, callback: Sorter<RewardCollectedResponse>?, sortType: String) {
        this.sortCallback = callback
        this.sortType = sortType
        if (list != null) {
            // Cancelling first keeps an older, slower sort from submitting its result after a
            // newer one.
            sortJob?.cancel()
            sortJob = CoroutineScope(Dispatchers.Main).launch {
                // Sorting runs on Dispatchers.Default, and the result is submitted back on the
                // main thread.
                val sortedList = withContext(Dispatchers.Default) {
                    // sortedBy puts null dates first, so after reversing they come last: dates
                    // 100, null, 300 become 300, 100, null.
                    if (sortType == "NONE") {
                        // Newest first by reward date
                        list.sortedBy { item -> item.date?.let { DateFormatter.parseLong(it) } }
                            .asReversed()
                            .map { it.copy() }
                    } else {
                        // callback must be non-null for any sortType other than "NONE", or the !!
                        // throws inside the coroutine. Both branches copy each item, so the
                        // submitted list holds new instances.
                        callback!!.sort(sortType, list).map { it.copy() }
                    }
                }
                submitList(sortedList, ListCommitCallback(this@RewardAdapter, 2))
            }
        }
    }

    /** Keeps [list] as the adapter's items and shows it as it is (already sorted by the caller). */
    fun updateItems(list: List<RewardCollectedResponse>) {
        this.items = list
        submitList(list)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ItemRewardViewHolder) {
            holder.bind(getItem(position))
        } else if (holder is BindingViewHolder) {
            // Hides the footer when showFooter is false at bind time.
            holder.binding.root.visibility = if (this.showFooter) View.VISIBLE else View.GONE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType != 1) {
            val view = LayoutInflater.from(parent.context).inflate(AccountR.layout.item_referral_reward, parent, false)
            // Tracks the first required child that could not be found
            var missingId = AccountR.id.tvAmount
            // missingId moves to the next id before each lookup, so the exception names the first
            // absent view.
            val tvAmount = findChildView(AccountR.id.tvAmount, view) as TextView?
            if (tvAmount != null) {
                missingId = AccountR.id.tvDateReward
                val tvDateReward = findChildView(AccountR.id.tvDateReward, view) as TextView?
                if (tvDateReward != null) {
                    // The cast throws if the layout root is not a ConstraintLayout.
                    val binding = ItemReferralRewardBinding(view as ConstraintLayout, tvAmount, tvDateReward)
                    return ItemRewardViewHolder(binding)
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
        return BindingViewHolder(ReferralItemBinding(ItemLoadMoreBinding.inflate(LayoutInflater.from(parent.context), parent).root))
    }

    inner class ItemRewardViewHolder(val binding: ItemReferralRewardBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: RewardCollectedResponse) {
            binding.tvDateReward.text = DateFormatter.formatDate("dd MMM yyyy", Date(DateFormatter.parseLong(item.date) * 1000))
            // This is the date text left on the row after bind: the formatted date, or empty text
            // when date is null.
            binding.tvDateReward.text = item.date?.let { it.formatTimestampUs("dd MMM yyyy") } ?: ""
            // rewardAmount goes through formatRupiah into the rupiah format string; a null amount
            // passes null as the argument.
            binding.tvAmount.text = context.resources.getString(
                R.string.format_indonesia_rupiah,
                item.rewardAmount?.let { SharedHelpers.formatRupiah(it, null) }
            )
        }
    }
}
