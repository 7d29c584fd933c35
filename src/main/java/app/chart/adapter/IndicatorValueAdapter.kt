/*
 * Lists the values of one indicator as editable rows, each with a title, a colour swatch, a value
 * field and a check mark. setIndicatorValues replaces the rows and records the indicator name.
 * Binding fills each row from its IndicatorValue, while a text watcher attached once per view
 * holder writes whatever is typed back into the matching item's value, so items holds the edited
 * state. Taps on the check mark or on the colour area pass the row position to onValueSelected,
 * and for the indicator named BOLL the value field is hidden.
 */
package app.chart.adapter

import android.graphics.Color
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import databinding.IndicatorValueBinding
import id.co.alrozo.R
import id.co.alrozo.lib.lib_chart.chart.indicators.IndicatorValue

class IndicatorValueAdapter(
    private val onValueSelected: (Int) -> Unit
) : RecyclerView.Adapter<IndicatorValueAdapter.ViewHolder>() {
    /**
     * Public and mutable so callers can read the edited values; the text watcher updates entries
     * in place by adapter position.
     */
    val items = ArrayList<IndicatorValue>()
    /**
     * One filter instance is shared by every row's value field.
     */
    private val inputFilter = NumberInputFilter(0)
    var indicatorName: String = ""

    fun setIndicatorValues(
        name: String,
        values: List<IndicatorValue>
    ) {
        items.clear()
        items.addAll(values)
        indicatorName = name
        // The rows shown before are replaced, so the whole list is reported as changed.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int
    ) {
        val item = items[position]
        val name = indicatorName
        holder.binding.run {
            tvTitle.text = item.title
            // Color.parseColor throws on a string it cannot parse; any exception falls back to the
            // white colour resource so the swatch is still painted.
            try {
                ivColor.setBackgroundColor(Color.parseColor(item.color))
            } catch (e: Exception) {
                ivColor.setBackgroundColor(
                    ContextCompat.getColor(
                        holder.itemView.context,
                        R.color.white
                    )
                )
            }
            // setText fires the watcher added in ViewHolder.init, which writes this text into
            // items at the holder's adapter position.
            etValue.setText(item.value)
            // Filters are set after the text, so the text placed by setText is not passed through
            // this filter.
            etValue.filters = arrayOf<InputFilter>(inputFilter)
            ivCheckedState.run {
                // Starts with the inactive drawable and swaps in the active one only when the item
                // is selected.
                var resId = R.drawable.ic_check_inactive_rounded_chart
                if (item.selected) {
                    resId = R.drawable.ic_check_active_rounded_chart
                }
                setImageResource(resId)
            }
        }
        // Both the check mark and the colour area call onValueSelected with the position captured
        // at this bind.
        holder.binding.ivCheckedState.setOnClickListener {
            onValueSelected(position)
        }

        holder.binding.llSelectionColor.setOnClickListener {
            onValueSelected.invoke(position)
        }

        // The value field is hidden for BOLL
        if (name == "BOLL") {
            holder.binding.etValue.visibility = View.GONE
        } else {
            holder.binding.etValue.visibility = View.VISIBLE
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_setting_indicator_values, parent, false)
        val root = view as ConstraintLayout
        // Id of the view reported when a required child is missing
        var missingId = R.id.etValue
        // Each step moves missingId to the next view before looking it up, so the exception names
        // the first missing child in the order etValue, glLeft, glRight, ivCheckedState, ivColor,
        // llSelectionColor, tvTitle.
        val etValue = ViewBindings.findChildViewById<EditText>(view, R.id.etValue)
        if (etValue != null) {
            missingId = R.id.glLeft
            // The guidelines are only checked for presence; the binding does not keep them.
            if (ViewBindings.findChildViewById<Guideline>(view, R.id.glLeft) != null) {
                missingId = R.id.glRight
                if (ViewBindings.findChildViewById<Guideline>(view, R.id.glRight) != null) {
                    missingId = R.id.ivCheckedState
                    val ivCheckedState = ViewBindings.findChildViewById<ImageView>(view, R.id.ivCheckedState)
                    if (ivCheckedState != null) {
                        missingId = R.id.ivColor
                        val ivColor = ViewBindings.findChildViewById<ImageView>(view, R.id.ivColor)
                        if (ivColor != null) {
                            missingId = R.id.llSelectionColor
                            val llSelectionColor =
                                ViewBindings.findChildViewById<LinearLayout>(view, R.id.llSelectionColor)
                            if (llSelectionColor != null) {
                                missingId = R.id.tvTitle
                                val tvTitle = ViewBindings.findChildViewById<TextView>(view, R.id.tvTitle)
                                if (tvTitle != null) {
                                    return ViewHolder(
                                        IndicatorValueBinding(
                                            root,
                                            etValue,
                                            ivCheckedState,
                                            ivColor,
                                            llSelectionColor,
                                            tvTitle
                                        )
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    inner class ViewHolder(
        val binding: IndicatorValueBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * The watcher is added once, when the holder is created, rather than on each bind, so a
         * recycled field never gathers extra watchers.
         */
        init {
            binding.etValue.addTextChangedListener(
                ValueTextWatcher(this@IndicatorValueAdapter, this)
            )
        }

        inner class ValueTextWatcher(
            private val adapter: IndicatorValueAdapter,
            private val holder: ViewHolder
        ) : TextWatcher {
            override fun beforeTextChanged(
                charSeq: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) = Unit

            override fun onTextChanged(
                charSeq: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) = Unit

            /**
             * Uses the holder's current adapter position rather than a bound index, so an edit
             * lands on whichever item the holder shows at that moment.
             */
            override fun afterTextChanged(editable: Editable?) {
                adapter.items[holder.absoluteAdapterPosition].value =
                    editable.toString()
            }
        }
    }
}
