/*
 * Shows a selectable list in a sheet: callers set items, a style string and a ResponseCallback.
 * onCreateView shows the loading state, binds the sheet and calls refreshContent. refreshContent
 * picks the selection index for the style and hands items to showItems, or shows the error state
 * when items is null; the retry button reruns it. showItems builds one adapter per style, each
 * given a small listener class that forwards the tapped item to listener and, except for the
 * switch style, dismisses mDialog. Many properties are aliases over one backing field, and the
 * selected* setters derive selectedPosition from the current items.
 */
package app.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.api4.GeneralModel2
import app.list.adapter.DetailAdapter
import app.list.adapter.ItemAdapter
import app.list.adapter.ItemDescListAdapter
import app.list.adapter.ItemListAdapter
import app.list.adapter.ListRow
import app.list.adapter.SectionListAdapter
import app.list.adapter.SwitchListAdapter
import app.listeners.ResponseCallback
import id.co.alrozo.R

class ItemListDialog(): CommonDialogFragment() {
    /** The dialog with its settings given at once, as the KYC personal-info screens build it. */
    constructor(
        message: String,
        items: MutableList<GeneralModel2>?,
        listener: ResponseCallback?,
        style: String?,
        selectedPosition: Int,
        selectedItem: GeneralModel2?,
        onDismiss: DialogInterface.OnDismissListener?,
        searchHint: String?,
        isSearchable: Boolean,
    ) : this() {
        // Items are assigned before selectedItem because that setter looks the item up in the
        // current items.
        this.message = message
        this.items = items
        this.listener = listener
        this.style = style
        this.selectedPosition = selectedPosition
        // A non-null selectedItem overrides the selectedPosition assigned just above.
        this.selectedItem = selectedItem
        this.dismissListener = onDismiss
        this.searchHint = searchHint
        this.isSearchable = isSearchable
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    @JvmField
    var message: String = ""

    @JvmField
    var listener: ResponseCallback? = null

    @JvmField
    var maxHeight: Int? = null

    @JvmField
    var items: MutableList<GeneralModel2>? = mutableListOf()

    /**
     * -1 means nothing is preselected; only STYLE_SECTION and GENERAL_CHECK pass this value on,
     * while the other styles receive -1 from refreshContent.
     */
    @JvmField
    var selectedPosition: Int = -1

    /**
     * Handed to every adapter; the default adapter receives a mutable copy.
     */
    @JvmField
    var selectedPositions: List<Int>? = null

    /**
     * Only the default adapter receives this flag.
     */
    @JvmField
    var wrapHeight = false

    /**
     * Chooses both the adapter in showItems and the selection index in refreshContent; a value
     * matching neither leaves the sheet in its loading state.
     */
    @JvmField
    var style: String? = "GENERAL"

    /**
     * Passed to bindBottomSheet in onCreateView.
     */
    @JvmField
    var dismissListener: DialogInterface.OnDismissListener? = null

    /** The same settings under the names other list screens set them by. */
    var title: String
        get() = message
        set(value) { message = value }

    var selectedIndex: Int
        get() = selectedPosition
        set(value) { selectedPosition = value }

    var maxHeightPx: Int?
        get() = maxHeight
        set(value) { maxHeight = value }

    var onItemSelected: ResponseCallback?
        get() = listener
        set(value) { listener = value }

    var itemClickListener: ResponseCallback?
        get() = listener
        set(value) { listener = value }

    var itemSelectListener: ResponseCallback?
        get() = listener
        set(value) { listener = value }

    var overrideDismissListener: DialogInterface.OnDismissListener?
        get() = dismissListener
        set(value) { dismissListener = value }

    var onDismiss: DialogInterface.OnDismissListener?
        get() = dismissListener
        set(value) { dismissListener = value }

    var listType: String?
        get() = style
        set(value) { style = value }

    var checkType: String?
        get() = style
        set(value) { style = value }

    /** Preselects the given item (its position in items); null leaves the selection as it is. */
    var selectedItem: GeneralModel2? = null
        set(value) {
            field = value
            // indexOf gives -1 for an item not in items, which clears the selection, and with
            // items null, selectedPosition is left untouched; for items A, B, C, setting C stores
            // 2.
            value?.let { item -> items?.indexOf(item)?.let { selectedPosition = it } }
        }

    /** Preselects the item with this key; null leaves the selection as it is. */
    var selectedKey: String? = null
        set(value) {
            field = value
            // The first match wins when keys repeat, and no match stores -1.
            value?.let { key -> items?.indexOfFirst { it.key == key }?.let { selectedPosition = it } }
        }

    /** Preselects the item with this name; null leaves the selection as it is. */
    var selectedName: String? = null
        set(value) {
            field = value
            // Works like selectedKey but matches on name: the first match wins and no match stores
            // -1.
            value?.let { name -> items?.indexOfFirst { it.name == name }?.let { selectedPosition = it } }
        }

    /**
     * The settings the list screens pass for a text under the title, a note and a search field;
     * this dialog shows a plain list (every caller passes them empty or off).
     */
    @JvmField
    var description: String? = null
    var note: String? = null
    var searchHint: String? = null
    var isSearchable: Boolean = false
    var showSearch: Boolean
        get() = isSearchable
        set(value) { isSearchable = value }
    var searchEnabled: Boolean
        get() = isSearchable
        set(value) { isSearchable = value }

    /** [style] under the name the DCA sheets set it by. */
    var type: String?
        get() = style
        set(value) { style = value }

    /** [style] and [dismissListener] under the names the language sheet sets them by. */
    var selectionType: String?
        get() = style
        set(value) { style = value }

    var dispatcher: DialogInterface.OnDismissListener?
        get() = dismissListener
        set(value) { dismissListener = value }

    /** [searchHint] under the name the DCA and language sheets clear it by. */
    var footer: String?
        get() = searchHint
        set(value) { searchHint = value }

    /**
     * A subtitle, header/footer click listeners and a cancel listener; the sheets that set them
     * pass none.
     */
    @JvmField
    var subtitle: String? = null
    var headerListener: View.OnClickListener? = null
    var footerListener: View.OnClickListener? = null
    var actionListener: View.OnClickListener? = null
    var cancelListener: DialogInterface.OnCancelListener? = null

    /**
     * Hides e and f, shows g, fills it with the adapter for the current style and then shows
     * mDialog, so it runs on every successful refresh, retries included.
     */
    fun showItems(selectedPosition: Int, items: List<GeneralModel2>) {
        sheetBinding.e.visibility = View.GONE
        sheetBinding.f.visibility = View.GONE
        sheetBinding.g.visibility = View.VISIBLE
        when (style) {
            "STYLE_1" -> {
                // STYLE_1 to STYLE_3 differ only in adapter and forwarding listener; each receives
                // selectedPositions and the selection index passed in.
                val adapter = DetailAdapter(
                    StyleOneListener(this),
                    selectedPositions,
                    selectedPosition
                )
                adapter.submitList(items)
                sheetBinding.g.setAdapter(adapter)
            }

            "STYLE_2" -> {
                val adapter = ItemListAdapter(
                    StyleTwoListener(this),
                    selectedPositions,
                    selectedPosition
                )
                adapter.submitList(items)
                sheetBinding.g.setAdapter(adapter)
            }

            "STYLE_3" -> {
                val adapter = ItemDescListAdapter(
                    StyleThreeListener(this),
                    selectedPositions,
                    selectedPosition
                )
                adapter.submitList(items)
                sheetBinding.g.setAdapter(adapter)
            }

            "STYLE_SWITCH" -> {
                // The switch adapter takes no single selection, and its listener does not dismiss,
                // so several items can be toggled in one showing.
                val adapter = SwitchListAdapter(
                    SwitchListener(this),
                    selectedPositions
                )
                adapter.submitList(items)
                sheetBinding.g.setAdapter(adapter)
                // Adds a 20sdp bottom padding, converted to pixels, while keeping the left, top
                // and right padding as they were.
                val px = resources.getDimensionPixelOffset(R.dimen._20sdp)
                sheetBinding.g.setPadding(sheetBinding.g.paddingLeft, sheetBinding.g.paddingTop, sheetBinding.g.paddingRight, px)
            }

            "STYLE_SECTION" -> {
                // mutableMapOf keeps insertion order, so sections appear in order of first
                // occurrence and items keep their order within each one; a null section shares a
                // group with an empty one.
                val map = mutableMapOf<String, MutableList<GeneralModel2>>()
                for (item in items) {
                    val key = item.section ?: ""
                    val list = map[key]
                    if (list != null) {
                        list.add(item)
                    } else {
                        map[key] = mutableListOf(item)
                    }
                }

                val listRows = mutableListOf<ListRow>()
                // Each section becomes a header row followed by its items; sections A, B, A on
                // three items give Section A, item 1, item 3, Section B, item 2.
                for ((k, v) in map) {
                    listRows.addAll(
                        listOf(ListRow.Section(k)) + v.map { ListRow.Item(it) }
                    )
                }

                val adapter = SectionListAdapter(
                    SectionListener(this),
                    selectedPositions,
                    selectedPosition
                )
                adapter.submitList(listRows)
                sheetBinding.g.setAdapter(adapter)
                val px = resources.getDimensionPixelOffset(R.dimen._20sdp)
                sheetBinding.g.setPadding(sheetBinding.g.paddingLeft, sheetBinding.g.paddingTop, sheetBinding.g.paddingRight, px)
            }

            else -> {
                // The default adapter serves GENERAL, GENERAL_CHECK and any other style that
                // reaches showItems.
                val adapter = ItemAdapter(
                    GeneralListener(this),
                    selectedPositions?.toMutableList(),
                    selectedPosition,
                    wrapHeight
                )

                adapter.submitList(items)
                sheetBinding.g.setAdapter(adapter)
                // maxHeight sets the list's layout height in pixels only here; the other styles
                // ignore it.
                if (maxHeight != null) {
                    sheetBinding.g.layoutParams.height = maxHeight ?: 0
                }
            }
        }
        mDialog.show()
    }

    /**
     * Shows only f; the retry button set up in onCreateView reruns refreshContent from this state.
     */
    fun showError() {
        sheetBinding.e.visibility = View.GONE
        sheetBinding.f.visibility = View.VISIBLE
        sheetBinding.g.visibility = View.GONE
    }

    /**
     * Shows only e; onCreateView sets this before the first refresh.
     */
    fun showLoading() {
        sheetBinding.e.visibility = View.VISIBLE
        sheetBinding.f.visibility = View.GONE
        sheetBinding.g.visibility = View.GONE
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // h takes the message; c gets the retry text and reruns refreshContent on click.
        sheetBinding.h.text = message
        sheetBinding.c.text = getString(R.string.retry)
        sheetBinding.c.setOnClickListener {
            refreshContent()
        }
        // Loading is set first, so that state stays visible when refreshContent matches no style.
        showLoading()
        bindBottomSheet(dismissListener)
        refreshContent()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * The plain styles pass -1, so no row is preselected, while STYLE_SECTION and GENERAL_CHECK
     * pass selectedPosition; null items show the error state, and any other style, including null,
     * does nothing.
     */
    fun refreshContent() {
        when (style) {
            "GENERAL",
            "STYLE_SWITCH",
            "STYLE_3",
            "STYLE_2",
            "STYLE_1" -> {
                items?.let { showItems(-1, it) } ?: showError()
            }
            "STYLE_SECTION" -> {
                items?.let { showItems(selectedPosition, it) } ?: showError()
            }
            "GENERAL_CHECK" -> {
                items?.let { showItems(selectedPosition, it) } ?: showError()
            }
        }
    }
}
