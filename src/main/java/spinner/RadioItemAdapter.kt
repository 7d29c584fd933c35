/*
 * Shows the sheet's entries as radio buttons built in code, each with 12dp padding on every side.
 * SpinnerItemDiff decides what changed between lists. Call onEvent before the user taps: a tap
 * with no listener set still moves the selection but reports it to no one.
 */
package spinner

import android.view.ViewGroup
import android.widget.RadioButton
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import listeners2.ResultCallback
import spinner2.SpinnerBottomSheetItem

/**
 * The spinner dialog's list for type 3: one radio row per entry. A tap selects that entry alone
 * and tells the listener, which keeps the choice until OK is pressed.
 */
class RadioItemAdapter :
    ListAdapter<SpinnerBottomSheetItem, RadioItemAdapter.ViewHolder>(SpinnerItemDiff()) {

    private var listener: ResultCallback<SpinnerBottomSheetItem>? = null

    fun onEvent(listener: ResultCallback<SpinnerBottomSheetItem>) {
        this.listener = listener
    }

    class ViewHolder(val radioButton: RadioButton) : RecyclerView.ViewHolder(radioButton)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val radioButton = RadioButton(parent.context)
        radioButton.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        val padding = (12 * parent.resources.displayMetrics.density).toInt()
        radioButton.setPadding(padding, padding, padding, padding)
        return ViewHolder(radioButton)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.radioButton.text = item.value
        holder.radioButton.isChecked = item.isSelected
        holder.radioButton.setOnClickListener {
            // Entries are compared by identity, not by equality. With three entries and a tap on
            // the second, only the second keeps isSelected true, even if another entry holds equal
            // data.
            currentList.forEach { it.isSelected = it === item }
            // Rebinds every row so the button that was checked before clears. The entries were
            // changed in place, so no new list reaches the differ.
            notifyDataSetChanged()
            listener?.onData(item)
        }
    }
}
