/*
 * Renders a list of DetailCard entries as stacked rows, each inflated from item_card_list.
 * populateCards clears the layout and calls generateView once per card, giving every row except
 * the last a visible divider and a bottom margin. generateView checks that the row's child views
 * exist, wraps them in a PlaceholderBinding, and fills the label. It then uses the card's type to
 * choose how the value is shown: copyable text, a coloured status chip, a formatted date, or plain
 * text. Cards with a non-empty description also get a tooltip icon on the label that opens an
 * ActionDialog.
 */
package id.co.alrozo.feature.earn.ui.component

import app.binding2.PlaceholderBinding
import app.detail.card.DetailCard
import app.dialog.ActionDialog
import strings.capitalizeWords
import app.stake.CopyStakeIdAction
import util.formatTimestampUs
import util.resolveThemeColor
import util.setSafeClickListener
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.FragmentActivity
import dialogmodel.DialogType
import dialogmodel.TextType
import id.co.alrozo.earn.R
import id.co.alrozo.R as AppR

class CustomCardList @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    init {
        // The styleable is read by index, and index 0 chooses the background mode, with 0 as the
        // default. recycle() hands the TypedArray back, so it must come after every read.
        context.obtainStyledAttributes(attrs, R.styleable.CustomCardList).apply {
            setBackground(getInt(0, 0))
            getBoolean(1, false)
            recycle()
        }
    }

    /**
     * Mode 1 uses the solid rounded card with a stroke, and mode 2 uses the stroke-only card. Any
     * other value, including the default 0, leaves the background as it was.
     */
    private fun setBackground(cardBackground: Int) {
        when (cardBackground) {

            1 -> {
                setBackgroundResource(R.drawable.bg_solid_stroke_rounded_5_card)
            }

            2 -> {
                setBackgroundResource(R.drawable.bg_stroke_rounded_5_card)
            }

        }
    }

    /**
     * Every call rebuilds the children from scratch, so it replaces the previous rows rather than
     * appending to them, and an empty list leaves the layout empty. Each element must be a
     * DetailCard, or the cast throws ClassCastException. For example, with three cards, indices 0
     * and 1 get a divider and a 12sdp bottom margin, while index 2 matches index + 1 == 3 and is
     * added plain.
     */
    fun populateCards(cardList: ArrayList<*>) {
        removeAllViews()
        cardList.forEachIndexed { index, card ->
            when (index + 1) {
                cardList.size -> {
                    // The last row is added without explicit LayoutParams, so the layout's default
                    // params apply, and it has no divider.
                    addView(generateView(card as DetailCard, false).root)
                }

                else -> {
                    val binding = generateView(card as DetailCard, true).root
                    // Inside this LinearLayout subclass, LayoutParams resolves to
                    // LinearLayout.LayoutParams.
                    val params: LayoutParams = LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    params.setMargins(
                        0, 0, 0, context.resources.getDimensionPixelSize(AppR.dimen._12sdp)
                    )
                    binding.layoutParams = params
                    addView(binding)
                }
            }
        }
    }

    /**
     * The row is inflated with a null parent, so its root has no layout params until populateCards
     * assigns them. Each lookup below throws NullPointerException naming the missing resource,
     * which makes every listed view required in the layout.
     */
    fun generateView(card: DetailCard, dividerVis: Boolean): PlaceholderBinding {
        val view = LayoutInflater.from(context).inflate(R.layout.item_card_list, null, false)
        // The barrier and the guideline are only checked for presence and are not passed into the
        // binding.
        val id = R.id.brContent
        view.findViewById<Barrier>(
            id
        ) ?: throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(id)
        )
        val id1 = R.id.glItem
        view.findViewById<Guideline>(
            id1
        ) ?: throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(id1)
        )
        val id2 = R.id.ivCopy
        val ivCopy = view.findViewById<ImageView>(
            id2
        ) ?: throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(id2)
        )
        val id3 = R.id.tvLabel
        val tvLabel = view.findViewById<TextView>(
            id3
        ) ?: throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(id3)
        )
        val id4 = R.id.tvValue
        val tvValue = view.findViewById<TextView>(
            id4
        ) ?: throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(id4)
        )
        val id5 = R.id.tvValueChip
        val tvValueChip = view.findViewById<TextView>(
            id5
        ) ?: throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(id5)
        )
        val id6 = R.id.tvValueCopy
        val tvValueCopy = view.findViewById<TextView>(
            id6
        ) ?: throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(id6)
        )
        val id7 = R.id.vDivider
        val vDivider = view.findViewById<View>(
            id7
        ) ?: throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(id7)
        )
        // The cast requires the layout's root to be a ConstraintLayout.
        val placeHolderBinding = PlaceholderBinding(
            view as ConstraintLayout,
            ivCopy,
            tvLabel,
            tvValue,
            tvValueChip,
            tvValueCopy,
            vDivider
        )
        tvLabel.text = card.title
        // GONE hides the divider and also frees its space.
        vDivider.visibility = if (dividerVis) View.VISIBLE else View.GONE

        // Only a non-null, non-empty description adds the end tooltip drawable and makes the label
        // clickable.
        if (!card.desc.isNullOrEmpty()) {
            tvLabel.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0, 0, R.drawable.ic_tooltip, 0
            )
            tvLabel.setSafeClickListener {
                try {
                    // If the view's context is not a FragmentActivity, the ClassCastException is
                    // caught and printed, and the tap shows nothing. The title must be non-null
                    // here, because the catch covers only ClassCastException.
                    val fm = (context as FragmentActivity).supportFragmentManager
                    val title = card.title!!
                    val description = TextType(
                        card.desc!!, AppR.attr.design_system_dark_graylish_blue, 3
                    )
                    val dialogType = DialogType(3, 1, title = title, description = description)
                    val dialog = ActionDialog()
                    dialog.dialogType = dialogType
                    dialog.gravity = 80
                    dialog.positiveAction = null
                    dialog.negativeAction = null
                    dialog.show(fm, "")
                } catch (e: ClassCastException) {
                    e.printStackTrace()
                }
            }
        }
        // The type is compared case-insensitively, so a null type or an unknown type falls through
        // to plain text.
        when (card.type?.lowercase()) {
            "copy" -> {
                tvValue.visibility = View.GONE
                tvValueCopy.visibility = View.VISIBLE
                ivCopy.visibility = View.VISIBLE
                tvValueCopy.text = card.value
                // The tap hands this view and the raw value to CopyStakeIdAction.
                ivCopy.setSafeClickListener(
                    CopyStakeIdAction(
                        this, card.value
                    )
                )
            }

            "chip" -> {
                tvValue.visibility = View.GONE
                tvValueChip.visibility = View.VISIBLE
                // "finish", in any letter case, shows the localized string. Any other value is
                // lowercased first, so "EARNING" reaches capitalizeWords as "earning", and a null
                // value leaves the chip text null.
                if (card.value?.lowercase() == "finish") {
                    tvValueChip.text = context.getText(R.string.txt_filter_finish)
                } else {
                    tvValueChip.text = card.value?.lowercase()?.capitalizeWords()
                }

                // Each status has its own background and a theme-resolved text colour. Bonding
                // pairs a yellow background with orange text. Anything unmatched, including
                // "finish" and null, gets grey with graylish blue.
                when (card.value?.lowercase()) {
                    "earning" -> {
                        tvValueChip.setBackgroundResource(R.drawable.bg_solid_rounded_16_green)
                        tvValueChip.setTextColor(resolveThemeColor(AppR.attr.design_system_green, context))

                    }

                    "bonding" -> {
                        tvValueChip.setBackgroundResource(R.drawable.bg_solid_rounded_16_yellow)
                        tvValueChip.setTextColor(resolveThemeColor(AppR.attr.design_system_orange, context))

                    }

                    "unbonding" -> {
                        tvValueChip.setBackgroundResource(R.drawable.bg_solid_rounded_16_red)
                        tvValueChip.setTextColor(resolveThemeColor(AppR.attr.design_system_red, context))
                    }

                    else -> {
                        tvValueChip.setBackgroundResource(R.drawable.bg_solid_rounded_16_grey)
                        tvValueChip.setTextColor(resolveThemeColor(AppR.attr.design_system_graylish_blue, context))
                    }
                }
            }

            "date" -> {
                // The value is formatted with the pattern "dd-MM-yyyy". A null value, or a null
                // result from the formatter, shows an empty string.
                val value = card.value?.formatTimestampUs("dd-MM-yyyy")
                tvValue.text = value ?: ""

            }

            else -> tvValue.text = card.value

        }
        return placeHolderBinding
    }
}
