/*
 * Lays out asset-return cards in rows inside a ConstraintLayout. addItems or addItemsInRows walks
 * the AssetReturnDetail list in order and passes each index to addItem. addItem creates and binds
 * an AssetReturnItem, records it in items, and appends it to the current horizontal row. A row is
 * a LinearLayout prepared by setupLayoutHorizontal. Once a row holds rows cards, it is attached to
 * binding.container and a fresh row starts with the next card.
 */
package id.co.alrozo.feature.fund.portfolio.ui.assetreturn

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import app.portfolio.bindings.AssetReturnItemBinding
import id.co.alrozo.portfolio.R
import portfolio3.AssetReturnDetail

class AssetReturnComponent : ConstraintLayout {
    val binding: AssetReturnItemBinding
    /**
     * Every card created by addItem is appended here and never removed, so a second addItemsInRows
     * call keeps the earlier cards in the list.
     */
    val items = arrayListOf<AssetReturnItem>()
    companion object {
        const val initialValue = 0
    }
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, initialValue)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        // The layout is inflated without attaching and then added by hand, so its root becomes
        // this view's only child and can be cast below.
        val inflated = LayoutInflater.from(context).inflate(R.layout.asset_return_component, this, false)
        addView(inflated)

        // A missing required child fails during construction, with the resource name in the
        // message, rather than later as a null access.
        val _arBottom = inflated.findViewById<AssetReturnItem>(R.id.arBottom)
            ?: throw NullPointerException("Missing required view with ID: ${inflated.resources.getResourceName(R.id.arBottom)}")
        val _rootView = inflated as ConstraintLayout
        val _llTop = inflated.findViewById<LinearLayout>(R.id.llTop)
            ?: throw NullPointerException("Missing required view with ID: ${inflated.resources.getResourceName(R.id.llTop)}")
        binding = AssetReturnItemBinding(_rootView, _arBottom, _llTop)
    }

    /**
     * A row fills the parent's width, wraps its height to the cards and centers them left to
     * right.
     */
    private fun setupLayoutHorizontal(minimumDefaultLayout: LinearLayout) {
        val linearLayoutParam = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
        minimumDefaultLayout.layoutParams = linearLayoutParam
        minimumDefaultLayout.orientation = LinearLayout.HORIZONTAL
        minimumDefaultLayout.gravity = Gravity.CENTER
    }

    fun addItem(dataList: ArrayList<AssetReturnDetail>, x: Int, fragmentManager: FragmentManager, minimumDefaultLayout: LinearLayout){
        val item = AssetReturnItem(context)
        // Every card has weight 1, so the cards in a row split its width equally; with three
        // cards, each gets a third.
        item.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT,
            1f,
        )
        // x must be a valid index into dataList, otherwise ArrayList.get throws
        // IndexOutOfBoundsException.
        val itemData = dataList[x]
        item.bindData(itemData, fragmentManager)
        items.add(item)
        minimumDefaultLayout.addView(item)
    }

    /** [addItemsInRows] under the name the portfolio observer calls it by. */
    fun addItems(rows: Int, fragmentManager: FragmentManager, assetReturnDetails: ArrayList<AssetReturnDetail>) =
        addItemsInRows(rows, fragmentManager, assetReturnDetails)

    /**
     * count is the slot the next card would take in the open row, starting at 1. Example with rows
     * = 2 and four details: indices 0 and 1 fill row A. Index 2 finds count 3, so A is attached,
     * row B starts with that card and count becomes 2. Index 3 joins B, and B is attached after
     * the loop. An empty list leaves minimumDefaultLayout null and adds nothing.
     */
    fun addItemsInRows(rows: Int, fragmentManager: FragmentManager, assetReturnDetails: ArrayList<AssetReturnDetail>) {
        var minimumDefaultLayout : LinearLayout? = null
        var count = 1
        var isLastRowEnd = false
        for (index in assetReturnDetails.indices) {

            isLastRowEnd = false
            // current row still has room
            if (count <= rows ) {

                if (minimumDefaultLayout == null) {

                    minimumDefaultLayout = LinearLayout(context)
                    setupLayoutHorizontal(minimumDefaultLayout)
                }

                addItem(assetReturnDetails, index, fragmentManager, minimumDefaultLayout)

                count++
            } else {
                // current row is full

                binding.container.addView(minimumDefaultLayout)

                // new row
                minimumDefaultLayout = LinearLayout(context)
                setupLayoutHorizontal(minimumDefaultLayout)

                // the new row starts with this item
                addItem(assetReturnDetails, index, fragmentManager, minimumDefaultLayout)

                isLastRowEnd = true
                // This is 2, not 1, because the new row already holds the card added just above.
                count = 2
            }
        }

        if (!isLastRowEnd && minimumDefaultLayout != null) {
            binding.container.addView(minimumDefaultLayout)
        }

    }
}
