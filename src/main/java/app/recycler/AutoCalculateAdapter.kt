/*
 * A RecyclerView adapter that shows a list of signed whole-number percentages as selectable
 * labels. Positive values get a plus sign and green styling, while zero and negative values get
 * red styling. Rows are bound from the nullable `percentages` list, and the item count is zero
 * while that list is null. Each row is marked selected when `selectedPosition` equals the holder's
 * adapter position. Each bind attaches a fresh `ClickPositionListener` built from this adapter,
 * the holder and the row's percent.
 */
package app.recycler

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import id.co.alrozo.price_alarm.R
import layout.binding.PairTextBinding

class AutoCalculateAdapter : RecyclerView.Adapter<AutoCalculateAdapter.AutoCalculateViewHolder>() {

    interface OnPercentSelectedListener {
        fun onSelected(percent: Int)
    }

    /**
     * A plain property with no setter logic, so assigning a new list does not refresh rows; the
     * caller must notify the adapter itself.
     */
    var percentages: List<Int>? = null
    /**
     * Compared against each holder's bindingAdapterPosition during bind; while it holds
     * NO_POSITION, no bound row shows as selected.
     */
    @JvmField var selectedPosition: Int = RecyclerView.NO_POSITION

    @JvmField var listener: AutoCalculateAdapter.OnPercentSelectedListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AutoCalculateViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_auto_calculate, parent, false)
        // Fails fast with a named error rather than letting the TextView cast below throw a less
        // specific one.
        if (view == null) {
            throw NullPointerException("rootView")
        }
        // The item layout is a single TextView that is both root and label
        val textView = view as TextView
        // The same view fills both slots: firstText becomes the holder's itemView, and secondText
        // is the one restyled in bind.
        val binding = PairTextBinding(textView, textView)
        return AutoCalculateViewHolder(binding)
    }

    override fun onBindViewHolder(holder: AutoCalculateViewHolder, position: Int) {
        if (percentages != null) {
            val percent = percentages!![position]
            val textView = holder.binding

            // For example, 5 shows "+5%" in green, 0 shows "0%" in red, and -3 shows "-3%" in red,
            // with the minus sign coming from toString.
            if (percent > 0) {
                textView.secondText.setText("+${percent}%")
                textView.secondText.setBackground(
                    ContextCompat.getDrawable(
                        holder.itemView.context,
                        R.drawable.bg_auto_select_counting_green
                    )
                )
                textView.secondText.setTextColor(
                    ContextCompat.getColor(
                        holder.itemView.context,
                        R.color.green_solid
                    )
                )
            } else {
                textView.secondText.setText("${percent.toString()}%")
                textView.secondText.setBackground(
                    ContextCompat.getDrawable(
                        holder.itemView.context,
                        R.drawable.bg_auto_select_counting_red
                    )
                )
                textView.secondText.setTextColor(
                    ContextCompat.getColor(
                        holder.itemView.context,
                        R.color.red_solid
                    )
                )
            }


            // update warna berdasarkan selected state
            textView.secondText.setSelected(selectedPosition == holder.bindingAdapterPosition)

            // A new listener replaces the old one on every bind, so a recycled holder never keeps
            // the percent of the row it showed before.
            holder.itemView.setOnClickListener(
                ClickPositionListener(
                    this,
                    holder,
                    percent
                )
            )
        }
    }

    override fun getItemCount(): Int {
        // Null and empty lists both give zero rows, so onBindViewHolder is not called in either
        // case.
        return if (percentages != null) percentages!!.size else 0
    }

    inner class AutoCalculateViewHolder(val binding: PairTextBinding) :
        RecyclerView.ViewHolder(binding.firstText
        )
}
