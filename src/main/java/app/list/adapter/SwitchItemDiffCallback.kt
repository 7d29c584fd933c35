/*
 * Tells DiffUtil that two GeneralModel rows are the same item when their ids match, and lets
 * equals decide whether the contents changed.
 */
package app.list.adapter

import androidx.recyclerview.widget.DiffUtil
import app.api.GeneralModel

class SwitchItemDiffCallback : DiffUtil.ItemCallback<GeneralModel>() {

    override fun areItemsTheSame(
        oldItem: GeneralModel,
        newItem: GeneralModel
    ): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(
        oldItem: GeneralModel,
        newItem: GeneralModel
    ): Boolean =
        oldItem == newItem
}
