/*
 * Shows GeneralModel rows as a switch with a label and reports switch changes to a listener.
 * onCreateViewHolder inflates the row and builds the binding by hand, throwing if a required child
 * is absent. onBindViewHolder fills that binding for each position. ListAdapter uses
 * SwitchItemDiffCallback to pick which rows to rebind.
 */
package app.list.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.api.GeneralModel
import app.binding3.SwitchItemBinding
import app.util.ViewFinder
import app.util.resolveThemeColor
import id.co.alrozo.R

class SwitchListAdapter(
    private val listener: SwitchListAdapter.OnItemCheckedListener,
    private val colors: List<Int>?
) : ListAdapter<GeneralModel, SwitchListAdapter.SwitchViewHolder>(SwitchItemDiffCallback()) {

    class SwitchViewHolder(
        val binding: SwitchItemBinding,
        val mListener: OnItemCheckedListener,
        val colors: List<Int>?
    ) :
        RecyclerView.ViewHolder(binding.root)

    interface OnItemCheckedListener {
        fun onItemChecked(item: GeneralModel)
    }

    override fun onBindViewHolder(holder: SwitchViewHolder, position: Int) {
        val item = getItem(position)
        holder.binding.run {
            // Clears the listener left by the previous item first, so setting isChecked on a
            // recycled row does not fire that item's callback.
            scSwitch.setOnCheckedChangeListener(null)
            // The switch is on only when key is exactly "true"; a null key or any other text shows
            // it off.
            scSwitch.isChecked = item.key.orEmpty() == "true"
            tvText.text = item.name.orEmpty()
            // colors is indexed by adapter position and needs an entry for every row; when colors
            // is null, the default theme attribute is used instead.
            tvText.setTextColor(
                resolveThemeColor(
                    holder.colors?.get(position) ?: R.attr.design_system_dark_graylish_blue,
                    holder.itemView.context
                )
            )
            // The new checked state is not passed; the listener gets only the bound item.
            scSwitch.setOnCheckedChangeListener { _, _ ->
                holder.mListener.onItemChecked(item)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SwitchViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.data_list_style_switch_compat,
            parent,
            false
        )
        // id of the first required child view that could not be found
        var missingId = R.id.swContent
        val switchView = ViewFinder.findChildViewById(R.id.swContent, view) as SwitchCompat?
        if (switchView != null) {
            // The switch was found, so any failure from here is blamed on tvName.
            missingId = R.id.tvName
            val text = ViewFinder.findChildViewById(R.id.tvName, view) as TextView?
            if (text != null) {
                val binding = SwitchItemBinding(view as ConstraintLayout, switchView, text)
                return SwitchViewHolder(binding, listener, colors)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
