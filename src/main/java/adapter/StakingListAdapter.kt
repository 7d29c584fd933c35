/*
 * Lists Portfolio staking positions by reusing the asset row layout and CoinItemBinding with the
 * fields relabelled. The APY slot shows the staked amount and the minimum-staking slot shows the
 * cumulative reward. The status label is worded and coloured from the portfolio's status string. A
 * row tap sends the portfolio to onSuccess, while tapping the minimum-staking title calls
 * onComplete. The lateinit listener must be set before any tap. Lists are not sorted here, and
 * DiffUtil matches items by stakeId, amount, earnDate and coinName.
 */
package adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding2.CoinItemBinding
import callback5.LoadCallback
import com.bumptech.glide.Glide
import app.util.formatSignedDecimals
import app.util.formatCoinAmount
import strings.capitalizeWords
import id.co.alrozo.earn.R
import app.portfolio.model.Portfolio
import util.resolveThemeColor
import util.setSafeClickListener

class StakingListAdapter :
    ListAdapter<Portfolio, RecyclerView.ViewHolder>(StakingDiffCallback()) {

    inner class StakingViewHolder(val context: Context, val binding: CoinItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    lateinit var onItemClickListener: LoadCallback<Portfolio>

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = CoinItemBinding.bind(
            LayoutInflater.from(parent.context).inflate(R.layout.item_list_asset, parent, false)
        )

        return StakingViewHolder(parent.context, binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as StakingViewHolder
        val portfolio = getItem(position)

        viewHolder.binding.let { binding ->
            binding.titleEstApy.setCompoundDrawables(null, null, null, null)
            binding.titleMinStaking.setSafeClickListener {
                onItemClickListener.onComplete()
            }
            // Each bind replaces the listener, so it always reports the portfolio currently bound
            // at this position.
            viewHolder.itemView.setSafeClickListener {
                onItemClickListener.onSuccess(portfolio)
            }

            binding.coinName.text = portfolio.unit?.uppercase()
            Glide.with(holder.itemView.context)
                .load(portfolio.logo)
                .into(binding.coinIcon)

            val status = portfolio.status
            // The status is compared in lowercase, so "Finish" and "FINISH" both get the localized
            // finish text. Other values go through capitalizeWords, and a null status leaves the
            // label empty.
            if (status?.lowercase() == "finish") {
                binding.status.text =
                    viewHolder.context.getText(R.string.txt_filter_finish)
            } else {
                binding.status.text = status?.capitalizeWords()
            }

            // Colours are chosen by lowercase status: earning is green, bonding has a yellow
            // background with orange text, and unbonding is red. Every other value, including
            // "finish" and null, falls to grey. For example, "Unbonding" becomes "unbonding" and
            // gets the red style.
            when (status?.lowercase()) {
                "earning" -> {
                    binding.status.setBackgroundResource(R.drawable.bg_solid_rounded_16_green)
                    binding.status.setTextColor(
                        resolveThemeColor(id.co.alrozo.R.attr.design_system_green, viewHolder.context)
                    )
                }

                "bonding" -> {
                    binding.status.setBackgroundResource(R.drawable.bg_solid_rounded_16_yellow)
                    binding.status.setTextColor(
                        resolveThemeColor(id.co.alrozo.R.attr.design_system_orange, viewHolder.context)
                    )
                }

                "unbonding" -> {
                    binding.status.setBackgroundResource(R.drawable.bg_solid_rounded_16_red)
                    binding.status.setTextColor(
                        resolveThemeColor(id.co.alrozo.R.attr.design_system_red, viewHolder.context)
                    )
                }

                else -> {
                    binding.status.setBackgroundResource(R.drawable.bg_solid_rounded_16_grey)
                    binding.status.setTextColor(
                        resolveThemeColor(id.co.alrozo.R.attr.design_system_graylish_blue, viewHolder.context)
                    )
                }
            }

            binding.titleMinStaking.text = viewHolder.itemView.context
                .getString(R.string.txt_cumulative_reward_title)
            binding.titleEstApy.text = viewHolder.itemView.context
                .getString(R.string.txt_amount_staking_portfolio)

            // The amount is first rounded with formatSignedDecimals to the portfolio's own
            // precision and then passed to formatCoinAmount. If either decimalPrecission or amount
            // is null, a null argument reaches the format string. The minimum-staking format
            // resource is reused here for the amount with its unit.
            binding.valueEstApy.text = viewHolder.itemView.context
                .getString(
                    R.string.txt_minimum_staking_amount_value,
                    portfolio.decimalPrecission?.let { decimal ->
                        portfolio.amount?.let {
                            it.formatSignedDecimals(
                                decimalPrecission = decimal.toInt(),
                                isSignedValue = false
                            )
                        }?.formatCoinAmount()
                    },
                    portfolio.unit?.uppercase()
                )

            // The cumulative reward uses the same amount-and-unit format as the staked amount.
            binding.valueMinimumStaking.text = viewHolder.itemView.context
                .getString(
                    R.string.txt_minimum_staking_amount_value,
                    portfolio.cumulativeReward?.formatCoinAmount(),
                    portfolio.unit?.uppercase()
                )
        }
    }

    class StakingDiffCallback : DiffUtil.ItemCallback<Portfolio>() {
        /**
         * Because amount is part of identity, a changed stake amount makes DiffUtil treat the row
         * as a removed item plus an inserted one rather than an update.
         */
        override fun areItemsTheSame(oldItem: Portfolio, newItem: Portfolio): Boolean =
            oldItem.stakeId.equals(newItem.stakeId, ignoreCase = false)
                    && oldItem.amount.equals(newItem.amount, ignoreCase = false)
                    && oldItem.earnDate.equals(newItem.earnDate, ignoreCase = false)
                    && oldItem.coinName.equals(newItem.coinName, ignoreCase = false)

        override fun areContentsTheSame(oldItem: Portfolio, newItem: Portfolio): Boolean =
            oldItem == newItem

    }
}
