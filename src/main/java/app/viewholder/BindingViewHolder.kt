package app.viewholder

import androidx.recyclerview.widget.RecyclerView
import ui.binding.ReferralItemBinding

/** RecyclerView ViewHolder wrapping item binding. */
class BindingViewHolder(val binding: ReferralItemBinding) : RecyclerView.ViewHolder(binding.root)
