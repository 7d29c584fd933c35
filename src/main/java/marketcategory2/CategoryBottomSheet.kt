/*
 * Builds the rows in code rather than from a layout: one padded text view for each category, in
 * list order, stacked in a vertical LinearLayout inside a ScrollView. Set categories before the
 * view is created, because later changes to the list don't reach rows already built.
 */
package marketcategory2

import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import marketcategory.MarketCategoryItem

/**
 * The market list's "more categories" sheet: one row a category, the selected one in bold; a tap
 * hands the category to [onCategoryPicked] and closes the sheet.
 */
class CategoryBottomSheet : BottomSheetDialogFragment() {

    var categories: List<MarketCategoryItem> = emptyList()

    var onCategoryPicked: ((MarketCategoryItem) -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        // Converts 16dp to pixels for the screen density, e.g. 32 at density 2.0, and uses it as
        // padding on every side of each row.
        val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, context.resources.displayMetrics).toInt()
        val list = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        for (category in categories) {
            val row = TextView(context).apply {
                // Falls back from the full name to the name to the id.
                text = category.fullName ?: category.name ?: category.id
                setPadding(padding, padding, padding, padding)
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                if (category.isSelected) setTypeface(typeface, Typeface.BOLD)
                setOnClickListener {
                    onCategoryPicked?.invoke(category)
                    // Runs after the callback, so a tap closes the sheet even when no callback is
                    // set.
                    dismiss()
                }
            }
            list.addView(row, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
        // A ScrollView takes a single child, so the rows go into one LinearLayout wrapper.
        return ScrollView(context).apply { addView(list) }
    }
}
