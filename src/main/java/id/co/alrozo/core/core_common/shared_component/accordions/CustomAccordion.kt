/*
 * Hosts a vertical list of expandable rows built from accordion models. bindItems empties the
 * content container, then for each model creates an ItemAccordion, fills it with either a title
 * and description or a method name and bulleted steps, and appends it. A header click toggles that
 * row and records it in selectedItem, toggling the row recorded before, so opening a second row
 * flips the first. A list of one model shows only a note, with no header or divider.
 * selectedTwoValueItem is kept here for AccordionListenerDelegate to update.
 */
package id.co.alrozo.core.core_common.shared_component.accordions

import android.content.Context
import android.os.Build
import android.text.Html
import android.text.Spanned
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.accordion.model2.AccordionModel
import app.binding3.ComponentCustomAccordionBinding
import app.util.HtmlTextHelper
import id.co.alrozo.R

/**
 * Custom accordion component that manages expandable items.
 *
 * Manages two types of accordion items - ItemAccordion (single value) and TwoValueAccordion (key-value pair).
 * Handles item selection and toggle behavior.
 */
class CustomAccordion @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs, 0) {

    /**
     * Holds reference to currently selected single-value accordion item.
     */
    var selectedItem: ItemAccordion? = null

    /**
     * Holds reference to currently selected two-value accordion item.
     */
    var selectedTwoValueItem: TwoValueAccordion? = null

    /**
     * Built once in init; bindItems writes its rows into this binding's content view.
     */
    val binding: ComponentCustomAccordionBinding

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.component_custom_accordion, this, false)
        addView(view)
        if (view == null) {
            throw NullPointerException("rootView")
        }
        // The layout root must be a LinearLayout or this cast throws; the same layout is passed as
        // both binding arguments.
        val layout = view as LinearLayout
        binding = ComponentCustomAccordionBinding(layout, layout)
    }

    /**
     * Populates the accordion with provided items.
     *
     * Creates ItemAccordion instances based on the provided properties and adds them to the layout.
     *
     * @param items List of accordion items to display
     * @param inDepositMethod Whether items get the deposit card border
     * @param isMethodItem Whether to show the method name and its steps instead of title and description
     */
    fun bindItems(items: ArrayList<AccordionModel>, inDepositMethod: Boolean, isMethodItem: Boolean) {
        // Clearing first means a repeated call replaces the rows instead of adding to them.
        binding.content.removeAllViews()

        items.forEach { item ->

            // 1 = first, 2 = last, 3 = middle, 4 = only item
            var position = when {
                // Positions compare models with ==, so a model equal to the first one is marked
                // first wherever it sits; three distinct models at indexes 0, 1, 2 get 1, 3, 2.
                item == items[0] -> 1
                item == items[items.size - 1] -> 2
                else -> 3
            }

            // A single model gets position 4; with several, the outer content gets the deposit
            // border outside deposit mode and loses its padding inside it.
            if (items.size == 1) {
                position = 4
            } else {
                if (!inDepositMethod) {
                    binding.content.setBackgroundResource(R.drawable.card_border_deposit)
                } else {
                    binding.content.setPadding(0, 0, 0, 0)
                }
            }

            val accordionItem = ItemAccordion(context)

            // Inside apply, binding, context and toggle resolve to the new row, while selectedItem
            // resolves to this accordion.
            accordionItem.apply {
                val onItemToggleListener = object : ItemAccordion.OnAccordionToggleListener {
                    override fun onToggle(toggledItem: ItemAccordion) {
                        selectedItem = if (selectedItem != toggledItem) {
                            selectedItem?.toggle()
                            toggledItem
                        } else null
                    }
                }
                val steps = if (item.steps != null) {
                    var steps = "<ul>"
                    // withIndex destructures as index then value, so step holds the index and i
                    // the step text; steps ["A", "B"] give <ul><li> A </li><li> B </li></ul>, and
                    // an empty list leaves only <ul>.
                    for ((step, i) in item.steps!!.withIndex()) {
                        steps = "$steps<li> $i </li>"
                        if (step + 1 == item.steps!!.size)
                            steps += "</ul>"
                    }
                    steps
                } else null

                // Null steps become the text null here; htmlContent is only read when isMethodItem
                // is set.
                val htmlContent = steps.toString()

                when (position) {
                    // A lone row shows only the note, and its header is hidden, so it offers
                    // nothing to click.
                    4 -> {
                        if (inDepositMethod) {
                            binding.container.setBackgroundResource(R.drawable.card_border_deposit)
                        }
                        binding.header.visibility = View.GONE
                        binding.divider.visibility = View.GONE
                        binding.singleNote.visibility = View.VISIBLE
                        binding.singleNote.text =
                            if (isMethodItem) HtmlTextHelper.buildBulletedHtml(context, htmlContent)
                            else {
                                // The flagged fromHtml overload needs API 24; toString then drops
                                // all spans, leaving plain text with the tags removed.
                                val spanned: Spanned = if (Build.VERSION.SDK_INT >= 24) {
                                    Html.fromHtml(item.description, Html.FROM_HTML_MODE_COMPACT)
                                } else {
                                    Html.fromHtml(item.description)
                                }
                                spanned.toString()
                            }
                    }

                    else -> {
                        if (inDepositMethod) {
                            binding.container.setBackgroundResource(R.drawable.card_border_deposit)
                            val params =
                                binding.container.layoutParams as ViewGroup.MarginLayoutParams
                            // The cast needs the container to have margin params; reassigning them
                            // applies the new bottom margin.
                            params.bottomMargin = context.resources.getDimensionPixelSize(R.dimen._14sdp)
                            binding.container.layoutParams = params
                        }
                        binding.header.visibility = View.VISIBLE
                        binding.divider.visibility = View.VISIBLE
                        binding.singleNote.visibility = View.GONE
                        binding.title.text =
                            if (isMethodItem) item.method else item.title
                        binding.contentText.text =
                            if (isMethodItem) HtmlTextHelper.buildBulletedHtml(context, htmlContent)
                            else {
                                val spanned: Spanned = if (Build.VERSION.SDK_INT >= 24) {
                                    Html.fromHtml(item.description, Html.FROM_HTML_MODE_COMPACT)
                                } else {
                                    Html.fromHtml(item.description)
                                }
                                spanned.toString()
                            }
                        // The row toggles itself first, then the listener records it and toggles
                        // the previously selected row.
                        binding.header.setOnClickListener {
                            toggle()
                            onItemToggleListener.onToggle(this)
                        }

                        // The last row never shows a divider; other rows show one only outside
                        // deposit mode.
                        if (position != 2)
                            binding.divider.visibility = if (inDepositMethod) View.GONE else View.VISIBLE
                        if (position == 2)
                            binding.divider.visibility = View.GONE
                    }
                }
            }
            binding.content.addView(accordionItem)
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
