/*
 * Lists StakingHistory rewards, and each row shows a distribution date and an amount with its
 * unit. onCreateViewHolder inflates item_list_reward and checks four child views in order,
 * throwing with the first missing one's name. Only the date and value views go into
 * TwoTextBinding. Rows have no click handling. DiffUtil matches rows by tx and compares them by
 * equality.
 */
package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding2.TwoTextBinding
import app.util.formatCoinAmount
import id.co.alrozo.earn.R
import data.stakingreward.StakingHistory
import util.findChildViewById
import util.formatTimestamp

class RewardListAdapter
    : ListAdapter<StakingHistory, RecyclerView.ViewHolder>(RewardDiffCallback()) {

    inner class RewardViewHolder(val binding: TwoTextBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_list_reward, parent, false)

        // Look up the item's child views; report the first one that is missing
        var missingId = R.id.tvDateReward
        /**
         * missingId is advanced before each lookup, so the exception names the first absent view.
         * tvLabelReward and tvReceived are required but are not stored.
         */
        val tvDateReward = findChildViewById<TextView>(R.id.tvDateReward, view)
        if (tvDateReward != null) {
            missingId = R.id.tvLabelReward
            if (findChildViewById<TextView>(R.id.tvLabelReward, view) != null) {
                missingId = R.id.tvReceived
                if (findChildViewById<TextView>(R.id.tvReceived, view) != null) {
                    missingId = R.id.tvValueReward
                    val tvValueReward = findChildViewById<TextView>(R.id.tvValueReward, view)
                    if (tvValueReward != null) {
                        // The cast throws ClassCastException if the layout root is not a
                        // ConstraintLayout.
                        val binding = TwoTextBinding(view as ConstraintLayout, tvDateReward, tvValueReward)
                        return RewardViewHolder(binding)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as RewardViewHolder
        val item = getItem(position)
        viewHolder.binding.let { binding ->
            binding.primaryText.text = item.distributeDate?.formatTimestamp("dd-MM-yyyy")
            binding.secondaryText.text = viewHolder.itemView.context
                .getString(
                    R.string.txt_reward_amount,
                    item.amount?.formatCoinAmount(),
                    item.unit
                )
        }
    }

    class RewardDiffCallback : DiffUtil.ItemCallback<StakingHistory>() {
        /**
         * The transaction id alone decides identity, and areContentsTheSame then decides whether
         * the row is rebound.
         */
        override fun areItemsTheSame(oldItem: StakingHistory, newItem: StakingHistory): Boolean =
            oldItem.tx.equals(newItem.tx, ignoreCase = false)

        override fun areContentsTheSame(oldItem: StakingHistory, newItem: StakingHistory): Boolean =
            oldItem == newItem
    }
}
