/*
 * Shows percentage choices in a horizontal list and keeps one selection. The adapter gets this
 * view as its listener. selectItem marks the matching item, refreshes each row, stores the item
 * and passes it to the callback set through setOnItemSelected.
 */
package id.co.alrozo.usstock.trade.ui.component

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import market.order.model.AssetPercentageModel

class AssetPercentage @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle), PercentageSelectListener {

    private lateinit var adapter: AssetPercentageAdapter
    private var selectedItem : AssetPercentageModel? = null
    private var onItemSelected : ((AssetPercentageModel?) -> Unit)? = null

    init {
        adapter = AssetPercentageAdapter(this)
        setAdapter(adapter)
        layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
    }

    /**
     * Rows are matched by equality, so null or an item not in the list leaves every row
     * unselected, and the callback still fires with that value.
     */
    override fun selectItem(item: AssetPercentageModel?) {
        adapter.currentList.forEachIndexed { index, percentage ->
            percentage.selected = item == percentage
            adapter.notifyItemChanged(index)
        }
        selectedItem = item
        onItemSelected?.invoke(item)
    }

    fun clearSelection() {
        adapter.currentList.forEachIndexed { index, percentage ->
            percentage.selected = false
            adapter.notifyItemChanged(index)
        }
    }

    fun setOnItemSelected(action : ((model: AssetPercentageModel?) -> Unit)?) {
        onItemSelected = action
    }

    /**
     * The items submitted here are the currentList that selectItem and clearSelection walk
     * through.
     */
    fun submitList(list: List<AssetPercentageModel>?) {
        adapter.submitList(list)
    }

    val itemSelected: AssetPercentageModel?
        get() = selectedItem
}
