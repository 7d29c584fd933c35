/*
 * Displays a list of Asset rows in a RecyclerView and sorts each submitted list by priority before
 * ListAdapter diffs it. Each row inflates item_list_asset into a CoinItemBinding. Binding first
 * resets the views that a recycled row may have changed, then fills them differently for published
 * and unpublished assets. onItemClickListener is read only inside click lambdas, so it must be set
 * before the first tap rather than before the first bind.
 */
package adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.earn.asset.Asset
import app.binding2.CoinItemBinding
import callback5.LoadCallback
import com.bumptech.glide.Glide
import app.util.formatCoinAmount
import extensions.setOnSafeClickListener
import id.co.alrozo.R
import id.co.alrozo.earn.R as EarnR
import util.resolveThemeColor

class AssetListAdapter :
    ListAdapter<Asset, RecyclerView.ViewHolder>(AssetDiffCallback()) {

    inner class AssetViewHolder(val context: Context, val binding: CoinItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    lateinit var onItemClickListener: LoadCallback<Asset>

    /**
     * Sorts ascending with RankComparator before diffing. For example, priorities "3", "1" and
     * null become 3, 1 and 0, giving the order null, "1", "3". sortedWith is stable, so equal
     * ranks keep their input order. A null list stays null and clears the adapter.
     */
    override fun submitList(list: List<Asset>?) {
        val sortedList = list
            ?.sortedWith(RankComparator())?.toList()

        super.submitList(sortedList)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = CoinItemBinding.bind(
            LayoutInflater.from(parent.context).inflate(EarnR.layout.item_list_asset, parent, false)
        )

        return AssetViewHolder(parent.context, binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast always succeeds because onCreateViewHolder creates only AssetViewHolder.
        val viewHolder = holder as AssetViewHolder
        val asset = getItem(position)
        viewHolder.binding.let { binding ->

            // init value
            binding.status.visibility = View.GONE
            // Recycled rows can carry drawables or colours from a previous asset, so these values
            // are restored on every bind.
            binding.titleMinStaking.setCompoundDrawables(null, null, null, null)
            binding.valueEstApy.setTextColor(
                resolveThemeColor(R.attr.design_system_green, viewHolder.context)
            )
            binding.statusComingSoon.visibility = View.GONE
            binding.arrowNext.visibility = View.VISIBLE
            // The APY title fires onComplete for every row, whether or not the asset is published.
            binding.titleEstApy.setOnSafeClickListener {
                onItemClickListener.onComplete()
            }

            Glide.with(holder.itemView.context)
                .load(asset.logo)
                .into(binding.coinIcon)
            binding.coinName.text = asset.unit

            // isPublish and isMaintenance are nullable, so null is treated like false. An asset
            // with a null publish flag gets the coming-soon layout, and one with a null
            // maintenance flag gets no status badge.
            if (asset.isPublish == true) {
                if (asset.isMaintenance == true) {
                    // The status badge appears only for maintenance. Otherwise it stays hidden by
                    // the reset at the top of the bind.
                    binding.status.visibility = View.VISIBLE
                    binding.status.text = holder.itemView.context
                        .getString(EarnR.string.txt_staking_oversubscribe_button)
                    binding.status.setBackgroundResource(EarnR.drawable.bg_solid_rounded_16_grey)
                    binding.status.setTextColor(
                        resolveThemeColor(R.attr.design_system_graylish_blue, viewHolder.context)
                    )
                }

                // default
                binding.arrowNext.visibility = View.VISIBLE
                binding.statusComingSoon.visibility = View.GONE

                binding.valueEstApy.text = holder.itemView.context
                    .getString(EarnR.string.txt_value_est_apy, asset.apy)

                binding.valueMinimumStaking.text = holder.itemView.context
                    .getString(
                        EarnR.string.txt_minimum_staking_amount_value,
                        asset.minimumStaking?.formatCoinAmount(),
                        asset.unit
                    )

                // Each bind replaces the row's listener, so the lambda always captures the asset
                // currently shown.
                holder.itemView.setOnSafeClickListener {
                    onItemClickListener.onSuccess(asset)
                }
            } else {
                binding.arrowNext.visibility = View.GONE
                binding.statusComingSoon.visibility = View.VISIBLE

                binding.valueEstApy.text = holder.itemView.context
                    .getString(EarnR.string.txt_default_value_available_coin)
                binding.valueMinimumStaking.text = holder.itemView.context
                    .getString(EarnR.string.txt_default_value_available_coin)
                // Setting NoOpClickAction instead of leaving the old listener stops a recycled row
                // from reporting the published asset it showed earlier.
                holder.itemView.setOnSafeClickListener(NoOpClickAction)
            }
        }
    }

    class AssetDiffCallback : DiffUtil.ItemCallback<Asset>() {
        /**
         * lastPrice is part of the identity check. A price change therefore makes DiffUtil treat
         * the row as a removed item plus an inserted one, not as an in-place change. Two null
         * values compare as equal.
         */
        override fun areItemsTheSame(oldItem: Asset, newItem: Asset): Boolean =
            oldItem.unit.equals(newItem.unit, ignoreCase = false)
                    && oldItem.asset.equals(newItem.asset, ignoreCase = false)
                    && oldItem.lastPrice.equals(newItem.lastPrice, ignoreCase = false)

        override fun areContentsTheSame(oldItem: Asset, newItem: Asset): Boolean =
            oldItem == newItem
    }
}
