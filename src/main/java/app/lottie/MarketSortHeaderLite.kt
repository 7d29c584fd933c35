/*
 * Sort header for the lite market list, with three SortingComponent columns: name, 24h change and
 * last price. init inflates the layout and resolves the three columns, throwing with the resource
 * name of the first one it cannot find. bindSortListeners pairs each column with a sort strategy
 * and gives each column a DialogActionClickListener. Each listener also receives the full shared
 * list, the adapter and the RecyclerView.
 */
package app.lottie

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.dialog.DialogActionClickListener
import app.market.list.MarketListContentAdapterBase
import app.market.sort.NameSortStrategy
import app.market.sort.RankSortStrategy
import app.market.sort.ValueSortStrategy
import app.util.ViewFinder
import databinding.MarketcomponentheaderSortheaderLiteBinding
import id.co.alrozo.R
import id.co.alrozo.core.core_common.shared_component.sortingcomponent.SortingComponent
import sorting.SortingComponentObject

/**
 * Sort header of the lite market list: name, 24h change and last price.
 */
class MarketSortHeaderLite(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Assigned once in init, and bindSortListeners reads it, so it is ready before any listener is
     * bound.
     */
    private val binding: MarketcomponentheaderSortheaderLiteBinding

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.marketcomponentheader_sortheader_lite, this, false)
        addView(view)
        // The cast requires the layout root to be a ConstraintLayout and fails before any lookup
        // if it is not.
        val layout = view as ConstraintLayout
        // The lookups are nested so that the first null stops the chain and leaves missingId
        // naming that view.
        binding = run {
            // Remembers the id of the view being looked up for the error message
            var missingId = R.id.sortBy24Chg
            val sortBy24Chg = ViewFinder.findChildViewById(R.id.sortBy24Chg, view) as SortingComponent?
            if (sortBy24Chg != null) {
                missingId = R.id.sortByLastPrice
                val sortByLastPrice = ViewFinder.findChildViewById(R.id.sortByLastPrice, view) as SortingComponent?
                if (sortByLastPrice != null) {
                    missingId = R.id.sortByName
                    val sortByName = ViewFinder.findChildViewById(R.id.sortByName, view) as SortingComponent?
                    if (sortByName != null) {
                        return@run MarketcomponentheaderSortheaderLiteBinding(layout, sortBy24Chg, sortByLastPrice, sortByName)
                    }
                }
            }
            // Reached only when a lookup returned null.
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
    }

    fun bindSortListeners(adapter: MarketListContentAdapterBase, view: RecyclerView?) {
        // Pairs name with NameSortStrategy, 24h change with ValueSortStrategy and last price with
        // RankSortStrategy. A new list and new strategy objects are built on every call.
        val sortingObjectList: ArrayList<SortingComponentObject> =
            arrayListOf(
                SortingComponentObject(NameSortStrategy(),        binding.sortByName),
                SortingComponentObject(ValueSortStrategy(), binding.sortBy24Chg),
                SortingComponentObject(RankSortStrategy(),   binding.sortByLastPrice)
            )

        // Every listener gets the same list instance plus its own entry, so each column's listener
        // can see all the columns.
        for (sortObject in sortingObjectList) {
            sortObject.sortingComponent.setListener(DialogActionClickListener(sortingObjectList, sortObject, adapter, view, 1))
        }
    }


}
