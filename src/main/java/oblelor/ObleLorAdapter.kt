/*
 * Shows ObleLorItem rows in a RecyclerView, each with a title and a value text that can carry an
 * icon, a text appearance and a color. ListAdapter works out list changes through
 * DetailDiffCallback, and RecyclerView then calls onCreateViewHolder to make holders and
 * onBindViewHolder to fill them. Each holder records the value view's color, size and typeface as
 * first inflated. Every bind restores these before applying the item's overrides, so styling from
 * an earlier item never stays on a recycled view.
 */
package oblelor

import android.content.res.ColorStateList
import android.graphics.Typeface
import android.os.Build
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import binding2.ItemBinding
import conversionmodel.ObleLorItem
import id.co.alrozo.conversion.R

/**
 * Adapter to show conversion detail informations
 */
class ObleLorAdapter: ListAdapter<ObleLorItem, ObleLorAdapter.DetailViewHolder>(DetailDiffCallback()) {
    /**
     * View holder contains binding item view
     */
    inner class DetailViewHolder(val binding: ItemBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * These are captured once, when the holder is created and before any bind changes the
         * view. They are the baseline each bind restores.
         */
        val defaultTextColors: ColorStateList = binding.valueView.textColors
        val defaultTextSize: Float = binding.valueView.textSize
        val defaultTypeface: Typeface? = binding.valueView.typeface
    }

    /**
     * Called when recyclerview needs to display new data
     * Set new data received to views
     */
    override fun onBindViewHolder(holder: DetailViewHolder, position: Int) {
        val item = getItem(position)
        holder.binding.apply {
            // title
            titleView.text = item.title

            // value
            valueView.text = item.value

            // drawableRes
            item.drawableRes?.let {
                // The drawable goes on the start side, which follows layout direction. The
                // fallback after this block clears it, so a recycled view loses the previous
                // item's icon.
                valueView.setCompoundDrawablesRelativeWithIntrinsicBounds(it, 0, 0, 0)
                // This padding is in pixels, not dp.
                valueView.compoundDrawablePadding = 18
            } ?: valueView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)

            // textAppearanceRes
            valueView.setTextColor(holder.defaultTextColors)
            // textSize returned pixels, so the unit must be COMPLEX_UNIT_PX; the default sp unit
            // would scale the value a second time.
            valueView.setTextSize(TypedValue.COMPLEX_UNIT_PX, holder.defaultTextSize)
            valueView.typeface = holder.defaultTypeface
            // This is applied after the reset so it overrides the defaults. textColorRes is
            // applied next, so it wins over any color this appearance sets.
            item.textAppearanceRes?.let {
                TextViewCompat.setTextAppearance(valueView, it)
            }

            // textColorRes
            item.textColorRes?.let {
                // ContextCompat.getColor is used from API 23 on, and older releases fall back to
                // the Resources call.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    valueView.setTextColor(ContextCompat.getColor(holder.itemView.context, it))
                } else {
                    valueView.setTextColor(holder.itemView.resources.getColor(it))
                }
            }
        }
    }

    /**
     * Called when recyclerview needs a new [DetailViewHolder] of the given type to represent an item
     * In this method, View will be generated
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DetailViewHolder {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_detail_conversion, parent, false)
        // id always holds the view being looked up, so when a lookup fails it names the missing
        // view in the exception.
        var id = R.id.glItem
        run gl_item@{
            // The guideline is only checked for presence and is not passed to ItemBinding.
            if (view.findViewById<Guideline?>(id) == null) {
                return@gl_item
            }
            id = R.id.tvLabelText
            val tvLabelText = view.findViewById<TextView?>(id) ?: return@gl_item
            id = R.id.tvValueText
            val tvValueText = view.findViewById<TextView?>(id) ?: return@gl_item
            // This returns from onCreateViewHolder, so reaching the code after run means one
            // lookup failed. The cast throws ClassCastException if the layout root is not a
            // ConstraintLayout.
            return DetailViewHolder(
                    ItemBinding(view as ConstraintLayout, tvLabelText, tvValueText)
            )
        }
        // getResourceName gives the full package:type/name form of the missing id.
        val missingId = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $missingId")
    }
}
