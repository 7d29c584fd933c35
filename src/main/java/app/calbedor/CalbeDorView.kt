/*
 * Custom ConstraintLayout that inflates the sort layout into itself and builds, once in init, a
 * binding exposing the amount and date sorting components.
 */
package app.calbedor

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import ui.binding.SortingBinding
import app.util.ViewLookup
import id.co.alrozo.account.R
import id.co.alrozo.core.core_common.shared_component.sortingcomponent.SortingComponent

class CalbeDorView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    val binding: SortingBinding

    init {
        // attachToRoot is false so inflate returns the layout's own root rather than this view,
        // and addView then attaches that root as a child.
        val view = LayoutInflater.from(context).inflate(R.layout.custom_reward_sort_view, this, false)
        addView(view)
        // If either sorting child is absent, construction fails with a NullPointerException naming
        // the resource, so binding is never left half built.
        val sort_by_amount: SortingComponent = ViewLookup.findChildViewById(R.id.sortByAmount, view) as SortingComponent? ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.sortByAmount))
        val sort_by_date: SortingComponent = ViewLookup.findChildViewById(R.id.sortByDate, view) as SortingComponent? ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.sortByDate))
        // The inflated root must be a ConstraintLayout, or this cast throws a ClassCastException.
        binding = SortingBinding(view as ConstraintLayout, sort_by_amount, sort_by_date)
    }

}
