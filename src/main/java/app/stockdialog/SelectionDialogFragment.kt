/*
 * A bottom-sheet picker whose fields are filled in before it is shown. onCreateView sets the
 * toolbar title and retry button, shows the loading pane, binds the sheet with dismissListener and
 * then calls renderStyle. renderStyle checks style and items, then either calls showItems, which
 * picks an adapter for the style and shows mDialog, or switches to the retry pane. Each helper
 * toggles the loading, retry and list panes together, so exactly one of them is visible
 * afterwards.
 */
package app.stockdialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.api4.GeneralModel2
import app.dialog.CommonDialogFragment
import app.list.adapter.ItemAdapter
import app.listener.RetryClickListener
import app.widget.ItemContainerView
import id.co.alrozo.R

class SelectionDialogFragment : CommonDialogFragment() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    @JvmField var title: String? = null

    @JvmField var headerView: ItemContainerView? = null

    @JvmField var items: List<GeneralModel2>? = null

    @JvmField var style: String? = null

    /**
     * Passed only to ItemAdapter in the GENERAL branches; the style adapters use selectedIndices
     * instead.
     */
    @JvmField var selectedIndex: Int = -1

    @JvmField var selectedIndices: List<Int>? = null

    @JvmField var dismissListener: DialogInterface.OnDismissListener? = null

    /** Called with the picked row; the sheets so far only display rows and pass null. */
    var onItemSelected: ((GeneralModel2) -> Unit)? = null

    /** The same settings under the names other screens set them by. */
    var listStyle: String? get() = style; set(value) { style = value }
    /**
     * Each alias reads and writes the field it wraps, so setting any of the three listener aliases
     * below replaces onItemSelected for all of them.
     */
    var header: ItemContainerView? get() = headerView; set(value) { headerView = value }
    var selectedIds: List<Int>? get() = selectedIndices; set(value) { selectedIndices = value }
    var onDismiss: DialogInterface.OnDismissListener? get() = dismissListener; set(value) { dismissListener = value }
    var itemSelectedListener: ((GeneralModel2) -> Unit)? get() = onItemSelected; set(value) { onItemSelected = value }
    var selectListener: ((GeneralModel2) -> Unit)? get() = onItemSelected; set(value) { onItemSelected = value }
    var onItemClick: ((GeneralModel2) -> Unit)? get() = onItemSelected; set(value) { onItemSelected = value }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        with(sheetBinding) {
            tvToolbarTitle.text = title
            btRetry.text = getString(R.string.retry)
            btRetry.setOnClickListener(RetryClickListener(this@SelectionDialogFragment, 2))
        }

        showLoading()
        bindBottomSheet(dismissListener)
        renderStyle()
        return super.onCreateView(inflater, container, savedInstanceState)
    }


    /**
     * For a null or unrecognised style, this returns without touching the panes, so the loading
     * pane stays visible; for a known style with null items, the retry pane is shown.
     */
    fun renderStyle() {
        when (style) {
            "STYLE_1",
            "STYLE_2",
            "STYLE_3",
            "GENERAL",
            "STYLE_SWITCH" -> {
                items?.let { showItems(it, headerView) } ?: run{
                    showErrorState()
                }
            }

            "GENERAL_CHECK" -> {
                items?.let { showItems(it, headerView) } ?: run { showErrorState() }
            }
            else -> return
        }
    }

    /**
     * The list pane is made visible before the style is checked, so STYLE_3 and STYLE_SWITCH open
     * the dialog with no adapter attached and no header.
     */
    fun showItems(items: List<GeneralModel2>, headerView: ItemContainerView?) {
        sheetBinding.llLoading.visibility = View.GONE
        sheetBinding.llRetry.visibility = View.GONE
        sheetBinding.rvList.visibility = View.VISIBLE
        when (style) {
            "STYLE_1" -> {
                // The header is added to rootLayout on each call; a view can have only one parent,
                // so a second call with the same header throws.
                headerView?.let { sheetBinding.rootLayout.addView(it) }
                val adapter = StockDialogStyle1Adapter(object : StockDialogStyle1Adapter.StockDialogStyle1Listener {
                    override fun onItemClick(data: GeneralModel2) {
                        // A tap only dismisses the dialog; the tapped item is not passed to any
                        // listener.
                        mDialog.dismiss()
                    }
                }, selectedIndices)
                adapter.submitList(items)
                sheetBinding.rvList.adapter = adapter
                mDialog.show()
                return
            }
            "STYLE_2" -> {
                headerView?.let { sheetBinding.rootLayout.addView(it) }
                val adapter = StockDialogStyle2Adapter(object : StockDialogStyle2Adapter.StockDialogStyle2Listener{
                    override fun onItemClick(data: GeneralModel2) {
                        mDialog.dismiss()
                    }
                }, selectedIndices)
                adapter.submitList(items)
                sheetBinding.rvList.adapter = adapter
                mDialog.show()
                return
            }
            "STYLE_3" -> {
                mDialog.show()
                return
            }
            "STYLE_SWITCH" -> {
                mDialog.show()
                return
            }
            else -> {
                val adapter = ItemAdapter(object : ItemAdapter.OnItemClickListener {
                    override fun onItemClick(data: GeneralModel2) {
                        mDialog.dismiss()
                    }
                }, selectedIndices?.toMutableList<Int?>(), selectedIndex, false)
                adapter.submitList(items)
                sheetBinding.rvList.adapter = adapter
                mDialog.show()
            }
        }
    }

    fun showErrorState() {
        sheetBinding.llLoading.visibility = View.GONE
        sheetBinding.llRetry.visibility = View.VISIBLE
        sheetBinding.rvList.visibility = View.GONE
    }

    fun showLoading() {
        sheetBinding.llLoading.visibility = View.VISIBLE
        sheetBinding.llRetry.visibility = View.GONE
        sheetBinding.rvList.visibility = View.GONE
    }

}
