/*
 * A dialog fragment that shows GeneralModel2 items in one of several row styles, or else an error
 * or loading state. Callers set title, items, style, selectedIds, selectedIndex, header and
 * dismissListener before the view is created. onCreateView shows the loading state and binds the
 * sheet, and then showStyledContent chooses either the list or the error state from items.
 * showLoading, showError and showList each leave exactly one of e, f and g visible, and a tap on
 * any list row dismisses the dialog.
 */
package app.dialog2

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.api4.GeneralModel2
import chatroom.ClickDispatcher
import app.dialog.CommonDialogFragment
import app.list.adapter.ItemAdapter
import id.co.alrozo.R
import view.ConfigLayout

class SelectionDialogFragment : CommonDialogFragment() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    var title: String? = null
    /**
     * When this is null, showStyledContent shows the error state instead of a list.
     */
    var items: List<GeneralModel2>? = null
    var style: String? = null
    var selectedIds: List<Int>? = null
    /**
     * Passed only to the general ItemAdapter; the default is -1.
     */
    var selectedIndex = -1
    var dismissListener: DialogInterface.OnDismissListener? = null
    internal var header: ConfigLayout? = null


    internal fun showList(items: List<GeneralModel2>, headerInstance: ConfigLayout?) {
        with(sheetBinding) {
            e.visibility = View.GONE
            f.visibility = View.GONE
            g.visibility = View.VISIBLE

            // STYLE_1 and STYLE_2 are the only styles that attach headerInstance, and they pass
            // selectedIds unchanged, while the general adapter receives a mutable copy.
            val adapter = when (style) {
                "STYLE_1" -> {
                    headerInstance?.let { a.addView(it) }
                    StyleOneAdapter(
                        listener = object : StyleOneAdapter.ItemClickListener {
                            override fun onItemClick(item: GeneralModel2) {
                                requireDialog().dismiss()
                            }

                        },
                        colors = selectedIds
                    )
                }

                "STYLE_2" -> {
                    headerInstance?.let { a.addView(it) }
                    StyleTwoAdapter(
                        listener = object : StyleTwoAdapter.ItemClickListener {
                            override fun onItemClick(item: GeneralModel2) {
                                requireDialog().dismiss()
                            }

                        },
                        colors = selectedIds
                    )
                }

                "STYLE_3" -> {
                    // STYLE_3 and STYLE_SWITCH show the dialog and return before any adapter is
                    // created or any items are submitted.
                    requireDialog().show()
                    return
                }

                "STYLE_SWITCH" -> {
                    requireDialog().show()
                    return
                }

                else -> {
                    // This branch covers GENERAL, GENERAL_CHECK and any other style that reaches
                    // showList.
                    ItemAdapter(
                        listener = object : ItemAdapter.OnItemClickListener {
                            override fun onItemClick(item: GeneralModel2) {
                                requireDialog().dismiss()
                            }

                        },
                        colors = selectedIds?.toMutableList(),
                        selectedPosition = selectedIndex,
                        ellipsizeEnabled = false
                    )
                }
            }
            adapter.submitList(items)
            g.adapter = adapter
            // The dialog is shown only after the adapter has its list and is attached.
            requireDialog().show()
        }
    }

    fun showError() {
        with(sheetBinding) {
            e.visibility = View.GONE
            f.visibility = View.VISIBLE
            g.visibility = View.GONE
        }
    }


    fun showLoading() {
        with(sheetBinding) {
            e.visibility = View.VISIBLE
            f.visibility = View.GONE
            g.visibility = View.GONE
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The loading state is set first, so it stays up when style matches no branch of
        // showStyledContent.
        with(sheetBinding) {
            h.text = title
            c.text = getString(R.string.retry)

            c.setOnClickListener(ClickDispatcher(this@SelectionDialogFragment, 2))

            showLoading()
        }

        bindBottomSheet(dismissListener)

        showStyledContent()

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    fun showStyledContent() {
        // Only the listed styles change the state; a null or unknown style leaves loading in
        // place. For example, "GENERAL_CHECK" with null items runs showError.
        when (style) {
            "STYLE_1",
            "STYLE_2",
            "STYLE_3",
            "GENERAL",
            "STYLE_SWITCH" -> {
                items?.let {
                    showList(it, headerInstance = header)
                } ?: run {
                    showError()
                }
            }

            "GENERAL_CHECK" -> {
                items?.let {
                    showList(it, headerInstance = header)
                } ?: run {
                    showError()
                }
            }
        }
    }

}
