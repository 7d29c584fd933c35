/*
 * Lists frequency options as radio buttons, checking each one from the item's selected flag on
 * bind. A click only reports the item through onFrequencySelected, which is read at click time, so
 * it can be assigned at any point. The adapter never changes selected flags itself, so the checked
 * row only changes for good when a list with new flags is submitted.
 */
package app.deposit.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.dca.model.TransactionFrequencyConfig
import app.ui.binding2.ItemRadioTransactionFrequencyBinding
import id.co.alrozo.wallet_idr.R

class FrequencyAdapter : ListAdapter<TransactionFrequencyConfig, FrequencyAdapter.FrequencyViewHolder>(DiffCallback()) {
    var onFrequencySelected: ((TransactionFrequencyConfig) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FrequencyViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_radio_transaction_frequency, parent, false)
            ?: throw NullPointerException("rootView")
        // The inflated root must be a RadioButton, and it serves as both the binding root and the
        // radio.
        val radioButton = view as RadioButton
        return FrequencyViewHolder(
            parent.context,
            ItemRadioTransactionFrequencyBinding(radioButton, radioButton)
        )
    }

    override fun onBindViewHolder(holder: FrequencyViewHolder, position: Int) {
        val item = getItem(position)
        holder.binding.secondRadio.text = item.frequency
        holder.binding.secondRadio.isChecked = item.selected
        holder.binding.secondRadio.setOnClickListener {
            onFrequencySelected?.invoke(item)
        }
    }

    inner class FrequencyViewHolder(
        context: Context,
        val binding: ItemRadioTransactionFrequencyBinding
    ) : RecyclerView.ViewHolder(binding.root)

    /**
     * Item identity compares whole items, while content sameness compares only key.
     */
    class DiffCallback : DiffUtil.ItemCallback<TransactionFrequencyConfig>() {
        override fun areItemsTheSame(oldItem: TransactionFrequencyConfig, newItem: TransactionFrequencyConfig): Boolean =
            oldItem == newItem

        override fun areContentsTheSame(oldItem: TransactionFrequencyConfig, newItem: TransactionFrequencyConfig): Boolean =
            oldItem.key == newItem.key
    }
}
