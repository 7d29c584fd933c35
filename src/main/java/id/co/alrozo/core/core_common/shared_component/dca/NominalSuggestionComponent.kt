/*
 * Builds a row of equal-width tappable chips, one per suggested amount, each showing its value
 * formatted as Rupiah. The constructor inflates the container layout once. setSuggestions then
 * rebuilds the chip views, dataList and itemViews together, and gives each chip a
 * NominalClickListener holding its index, the full list and the caller's callback. styleItems
 * restyles chips by position in itemViews, so setSuggestions must have filled itemViews first.
 */
package id.co.alrozo.core.core_common.shared_component.dca

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import app.util.SharedHelpers
import databinding.ComponentNominalSuggestionBinding
import databinding.ComponentNominalSuggestionItemBinding
import id.co.alrozo.R
import app.nominal.NominalClickListener
import util.resolveThemeColor

class NominalSuggestionComponent(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    /**
     * Kept in the same order as dataList and the children of contentLayout, so one index points to
     * one chip in all three.
     */
    @JvmField val itemViews = mutableListOf<TextView>()
    /**
     * -1 stands for no selection; nothing in this class changes it.
     */
    @JvmField var selectedIndex = -1
    val dataList = mutableListOf<String>()

    interface NominalComponentCallback {
        fun onSuggestionSelected(suggestion: String)
    }

    private val binding: ComponentNominalSuggestionBinding

    init {
        // The view is inflated with attachToRoot false and then attached by the addView call that
        // follows.
        val view = LayoutInflater.from(context).inflate(R.layout.component_nominal_suggestion, this, false)
        addView(view)
        if (view == null) {
            throw NullPointerException("rootView")
        }
        val layout = view as LinearLayout
        binding = ComponentNominalSuggestionBinding(layout, layout)
    }

    fun setSuggestions(data: List<String>, nominalComponentCallback: NominalComponentCallback) {
        // Clearing both lists and the old chip views first makes a second call replace the row
        // rather than add to it.
        dataList.clear()
        itemViews.clear()
        dataList.addAll(data)
        binding.contentLayout.removeAllViews()
        data.forEachIndexed { index, suggestion ->
            val itemView = LayoutInflater.from(context).inflate(
                R.layout.component_nominal_suggestion_item,
                binding.contentLayout,
                false
            )
            if (itemView == null) {
                throw NullPointerException("rootView")
            }
            val textView = itemView as TextView
            val view = ComponentNominalSuggestionItemBinding(textView, textView)
            // Only the displayed text is formatted; dataList and the click listener receive the
            // raw string.
            textView.text = SharedHelpers.formatRupiah(suggestion, null)
            textView.setOnClickListener(
                NominalClickListener(
                    this,
                    data,
                    view,
                    index,
                    nominalComponentCallback,
                    suggestion
                )
            )
            // A width of 0 with weight 1 splits the row evenly. With four suggestions, each chip
            // gets a quarter of the width left after the margins.
            val options = LayoutParams(0, LayoutParams.WRAP_CONTENT)
            // Only the first chip has no left margin, so gaps appear between chips and not before
            // the first one.
            if (index != DEFAULT_INDEX) {
                options.setMargins(context.resources.getDimensionPixelSize(R.dimen._3sdp), 0, 0, 0)
            }
            options.weight = 1F
            textView.layoutParams = options
            itemViews.add(textView)
            binding.contentLayout.addView(textView)
        }
    }

    fun styleItems(data: List<String>) {
        // Indexes itemViews by the positions of data, so data must not be longer than the list
        // setSuggestions last built.
        data.indices.forEach { i ->
            val view = itemViews[i]
            view.setBackgroundResource(R.drawable.bg_rounded_16_outline_gray)
            view.setTextColor(view.context.resolveThemeColor(R.attr.design_system_dark_graylish_blue))
            // Force layout refresh
            view.parent.requestLayout()
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
