/*
 * Bottom dialog listing SpinnerBottomSheetItem rows. Callers set the public fields before show(),
 * and onCreateView builds the view from them. Types 1 and 2 use SingleChoiceAdapter and report a
 * tap at once; type 3 uses RadioItemAdapter, keeps the tap in selectedItem through
 * SpinnerItemListener and reports it only on OK. The alias properties read and write the same
 * backing fields.
 */
package spinner.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.recyclerview.widget.ListAdapter
import app.util.setSafeClickListener
import id.co.alrozo.R
import listeners2.ResultCallback
import spinner.RadioItemAdapter
import spinner.SingleChoiceAdapter
import spinner2.SpinnerBottomSheetItem
import androidx.core.content.ContextCompat

@Suppress("unused", "MemberVisibilityCanBePrivate")
class SpinnerDialogFragment : BaseDialogFragment() {

    var title = ""
    var message: String? = null
    /**
     * When this is null, the loading layout stays visible and no list or adapter is set up.
     */
    var items: MutableList<SpinnerBottomSheetItem>? = ArrayList()
    /**
     * Only 1, 2 and 3 are handled; any other value throws when the view is built.
     */
    var dialogType = 1

    var itemListener: ResultCallback<SpinnerBottomSheetItem>? = null
    var dismissListener: DialogInterface.OnDismissListener? = null
    var selectedItem: SpinnerBottomSheetItem? = null

    /* The same settings under the names the referral reward filter sets them by. */

    /** The OK button's text ([message]). */
    var buttonText: String?
        get() = message
        set(value) { message = value }

    /** Told of the item picked with OK ([itemListener]). */
    var listener: ResultCallback<SpinnerBottomSheetItem>?
        get() = itemListener
        set(value) { itemListener = value }

    /** The list's row style ([dialogType]). */
    var itemStyle: spinnerstyle.SpinnerItemStyle
        get() = spinnerstyle.SpinnerItemStyle(dialogType)
        set(value) { dialogType = value.type }

    /** How many rows the list shows before it scrolls; 0 shows them all. */
    var maxVisibleItems = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = this.binding

        binding.toolbarTitle.text = title
        binding.retryButton.text = getString(R.string.retry)
        // Shown only for non-blank text: a null message makes the check null == false, which is
        // false, so the button is GONE.
        binding.okButton.visibility = if (message?.isBlank() == false) View.VISIBLE else View.GONE
        binding.okButton.text = message
        binding.okButton.setSafeClickListener {
            // With nothing selected, OK only closes the dialog.
            selectedItem?.let { selected -> itemListener?.onData(selected) }
            mDialog.dismiss()
        }

        // Set initial state
        binding.loadingLayout.visibility = View.VISIBLE
        // Loading state first; replaced below when items is not null.
        binding.retryLayout.visibility = View.GONE
        binding.listView.visibility = View.GONE

        val listDialog: DialogInterface.OnDismissListener? = this.dismissListener

        // Set dialog window properties
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Full width and content height, pinned to the bottom of the screen below.
        mDialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        mDialog.window!!.setBackgroundDrawable(
            ContextCompat.getDrawable(requireContext(), R.drawable.dialog_background)
        )
        mDialog.window!!.setGravity(Gravity.BOTTOM)

        (binding.rootLayout.parent as? ViewGroup)?.removeView(binding.rootLayout)
        // rootLayout comes from the reused lazy binding, so it is detached from any old parent
        // first; setContentView throws IllegalStateException for a view that still has a parent.
        mDialog.setContentView(binding.rootLayout)

        binding.closeImage.setOnClickListener {
            // Only the close icon calls dismissListener; OK and item taps close the dialog without
            // it.
            listDialog?.onDismiss(mDialog)
            mDialog.dismiss()
        }

        // Handle list items and adapter
        items?.let {
            binding.loadingLayout.visibility = View.GONE
            binding.retryLayout.visibility = View.GONE
            binding.listView.visibility = View.VISIBLE

            val listener = SpinnerItemListener(this)
            // Types 1 and 2 share the single-choice adapter, which receives the type; type 3 gets
            // the radio adapter.
            val adapter: ListAdapter<SpinnerBottomSheetItem, *> = when (dialogType) {
                1, 2 -> {
                    SingleChoiceAdapter(dialogType).apply { onEvent(listener) }
                }

                3 -> RadioItemAdapter().apply { onEvent(listener) }
                else -> throw IllegalStateException("Unsupported dialog type: $dialogType")
            }

            adapter.submitList(it)
            binding.listView.adapter = adapter

            // Disable default item change (blinking) animation
            binding.listView.itemAnimator = null

            // With more rows than maxVisibleItems, the list is cut to that many rows' height.
            if (maxVisibleItems > 0 && it.size > maxVisibleItems) {
                // Rows exist only after layout, so the height is measured in a posted runnable:
                // maxVisibleItems 4 with 10 rows of 48 px sets the list to 192 px. If no row is
                // laid out yet, the list keeps its height.
                binding.listView.post {
                    val row = binding.listView.getChildAt(0) ?: return@post
                    binding.listView.layoutParams = binding.listView.layoutParams.apply { height = row.height * maxVisibleItems }
                }
            }

            mDialog.show()
        }
        // DialogFragment created without a layout id returns null here, so the content comes only
        // from setContentView above.
        return super.onCreateView(inflater, container, savedInstanceState)
    }
}
