/*
 * Tells DiffUtil which reward entries match, by date and amount, and whether a matched entry's
 * contents changed, by full equality.
 */
package app.diff

import androidx.recyclerview.widget.DiffUtil
import app.referral.RewardCollectedResponse

class PriceDiffCallback : DiffUtil.ItemCallback<RewardCollectedResponse>() {
    override fun areItemsTheSame(
        oldItem: RewardCollectedResponse,
        newItem: RewardCollectedResponse,
    ): Boolean {
        // Both fields are compared case-sensitively; a change in either makes DiffUtil treat the
        // row as removed and a new one inserted.
        return oldItem.date.equals(newItem.date, false) &&
                oldItem.rewardAmount.equals(newItem.rewardAmount, false)
    }

    override fun areContentsTheSame(
        oldItem: RewardCollectedResponse,
        newItem: RewardCollectedResponse,
    ): Boolean {
        return oldItem == newItem
    }
}
