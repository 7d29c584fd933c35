package spinner

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import listeners2.ResultCallback
import spinner2.SpinnerBottomSheetItem

/**
 * The spinner dialog's list for types 1 and 2: one text row per entry, and a tap hands the entry
 * to the listener. Type 2 also marks the entry that is selected.
 */
class SingleChoiceAdapter(private val dialogType: Int) :
    ListAdapter<SpinnerBottomSheetItem, SingleChoiceAdapter.ViewHolder>(SpinnerItemDiff()) {

    private var listener: ResultCallback<SpinnerBottomSheetItem>? = null

    fun onEvent(listener: ResultCallback<SpinnerBottomSheetItem>) {
        this.listener = listener
    }

    class ViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val textView = TextView(parent.context)
        textView.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        val padding = (16 * parent.resources.displayMetrics.density).toInt()
        textView.setPadding(padding, padding, padding, padding)
        return ViewHolder(textView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.textView.text = item.value
        holder.textView.isSelected = dialogType == 2 && item.isSelected
        holder.textView.setOnClickListener { listener?.onData(item) }
    }
}
