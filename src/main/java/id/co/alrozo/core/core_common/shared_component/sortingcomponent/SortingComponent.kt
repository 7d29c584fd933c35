/*
 * Shows a sort control: a text label read from an XML attribute and an arrow icon picked from the
 * string in currentState. The layout is inflated as the only child of this LinearLayout, and its
 * root is both the container and the click target. Callers set currentState to "ASCENDING",
 * "DESCENDING" or any other value and then call updateSortIcon, because assigning the field alone
 * does not redraw.
 */
package id.co.alrozo.core.core_common.shared_component.sortingcomponent

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.binding3.LinearLayoutBinding
import id.co.alrozo.R
import app.util.ViewFinder

class SortingComponent(
    context: Context, attrs: AttributeSet?
) : LinearLayout(context, attrs, 0) {

    private val binding: LinearLayoutBinding

    init {
        // Inflated without attaching and then added, so the layout root becomes this view's single
        // child.
        val root = LayoutInflater.from(context).inflate(R.layout.component_sorting, this, false)
        addView(root)

        val ivArrowSort = ViewFinder.findChildViewById<ImageView>(R.id.ivArrowSort, root)
            ?: throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(R.id.ivArrowSort)
            )
        // The inflated root layout is also the clickable sort container
        val sortContainer = root as LinearLayout
        val tvSortType = ViewFinder.findChildViewById<TextView>(R.id.tvSortType, root)
            ?: throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(R.id.tvSortType)
            )

        binding = LinearLayoutBinding(
            sortContainer,
            ivArrowSort,
            sortContainer,
            tvSortType
        )

        val styled = context.obtainStyledAttributes(attrs, R.styleable.MarketFilterItemComponent)

        // Index 0 of the styleable array; an unset attribute gives an empty label.
        val sortType = styled.getString(0) ?: ""
        styled.recycle()

        tvSortType.text = sortType
        // Runs before the currentState initializer below, so the when falls through to its else
        // branch and shows the default icon.
        updateSortIcon()
    }

    fun setListener(onClickListener: View.OnClickListener) {
        // The caller's listener receives binding.rootView rather than the view that was actually
        // clicked.
        binding.contentLayout.setOnClickListener {
            onClickListener.onClick(binding.rootView)
        }
    }

    fun updateSortIcon() {
        val iconRes = when {
            currentState == "ASCENDING" -> R.drawable.ic_sort_up
            currentState == "DESCENDING" -> R.drawable.ic_sort_down
            else -> R.drawable.ic_sort_default
        }
        binding.iconImage.setImageResource(iconRes)
    }

    var currentState: String = "NONE"
}
