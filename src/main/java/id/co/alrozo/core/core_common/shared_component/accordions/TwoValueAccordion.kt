package id.co.alrozo.core.core_common.shared_component.accordions

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.binding3.RowInfoBinding
import app.util.ViewLookup
import id.co.alrozo.R

/**
 * Two-value accordion item that can expand/collapse to show content.
 *
 * Displays a header with title and arrow indicator, and an expandable content area.
 */
class TwoValueAccordion @JvmOverloads constructor(
    context: Context
) : LinearLayout(context) {

    interface TwoValueAccordionListener {
        fun onSelect(item: TwoValueAccordion)
        fun onClose()
    }

    val binding: RowInfoBinding

    init {
        // Inflated detached and then added to this layout, which makes the inflated root the
        // item's only child.
        binding = run {
            val view = LayoutInflater.from(context).inflate(R.layout.component_item_accordion_two_value, this, false)
            addView(view)
            // id of the view looked up last, reported when it is missing
            var missingId = R.id.ivPaymentMethodArrow
            val arrow = ViewLookup.findChildView(R.id.ivPaymentMethodArrow, view) as ImageView?
            if (arrow != null) {
                missingId = R.id.llContent
                val content = ViewLookup.findChildView(R.id.llContent, view) as LinearLayout?
                if (content != null) {
                    missingId = R.id.llHeader
                    val header = ViewLookup.findChildView(R.id.llHeader, view) as LinearLayout?
                    if (header != null) {
                        val container = view as LinearLayout
                        missingId = R.id.tvTitle
                        val title = ViewLookup.findChildView(R.id.tvTitle, view) as TextView?
                        if (title != null) {
                            missingId = R.id.viewDivider
                            val divider = ViewLookup.findChildView<View>(R.id.viewDivider, view)
                            if (divider != null) {
                                // The root LinearLayout fills both the root and container slots.
                                return@run RowInfoBinding(container, arrow, content, header, container, title, divider)
                            }
                        }
                    }
                }
            }
            // Construction fails here if any required view is missing from the layout.
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
    }

    /**
     * Toggles the visibility of the accordion's content.
     * Shows/hides content and toggles arrow icon state.
     */
    fun toggle() {
        // Only the content's own visibility is checked, so a hidden or detached row still
        // toggles between its two states.
        if (binding.childLayout.visibility == View.VISIBLE) {
            binding.childLayout.visibility = View.GONE
            binding.iconImage.isActivated = false
        } else {
            binding.childLayout.visibility = View.VISIBLE
            binding.iconImage.isActivated = true
        }
    }

    companion object {
        const val TWO_VALUE_VIEW_TYPE = 0
    }
}
