/*
 * Hosts a bottom sheet backed by a view binding, where subclasses supply the binding, the view
 * setup, a full-height choice and a ready callback. onCreateView builds and stores the binding,
 * then hands it to setupViews. onCreateDialog builds the BottomSheetDialog and attaches a
 * DialogShowListener built with this fragment. expandSheet, which ExpandSheetCoroutine runs, then
 * styles the sheet and calls onDialogReady.
 */
package app.sheet

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.util.runIfAttached
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import a0.CoroutineLauncher
import dialogs.DialogShowListener
import kotlinx.coroutines.Dispatchers
import androidx.viewbinding.ViewBinding
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

abstract class BaseBottomSheetDialog<V : ViewBinding>(
    val hostFragmentManager: FragmentManager
) : BottomSheetDialogFragment() {
    companion object {
        const val DEFAULT_STATE = 0
    }

    var binding: V? = null
    private var dialog: BottomSheetDialog? = null

    /**
     * Closing goes through runIfAttached with dismissInternal as its block, so super.dismiss is
     * reached only through that private helper.
     */
    override fun dismiss() {
        runIfAttached {
            this.dismissInternal()
        }
    }

    private fun dismissInternal() {
        super.dismiss()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
    }

    abstract fun createBinding(): V

    abstract fun setupViews(binding: V)

    abstract fun shouldExpand(): Boolean

    abstract suspend fun onDialogReady()

    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The fragment's theme is passed so the dialog uses the theme the DialogFragment resolves,
        // and the instance is also kept in the private dialog field.
        val dialog = BottomSheetDialog(requireContext(), theme)
        this.dialog = dialog
        dialog.setOnShowListener(
            DialogShowListener(
                this, 1
            )
        )
        return dialog
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is stored before setupViews runs, so code called from setupViews can already
        // read binding, and its root becomes the fragment's view.
        val binding = createBinding()
        this.binding = binding
        setupViews(binding)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    final override fun show(manager: FragmentManager, tag: String?) {
        // Showing commits a fragment transaction, which throws after state is saved or on a
        // destroyed manager, so in those cases the call is dropped and the sheet never appears.
        if (!manager.isDestroyed && !manager.isStateSaved) {
            super.show(manager, tag)
        }
    }

    // Runs once the dialog is shown: expands the sheet, then calls onDialogReady.
    internal suspend fun expandSheet(di: DialogInterface) {
        val bottomSheet = (di as BottomSheetDialog)
            .findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
        // If the dialog has no design_bottom_sheet view, nothing below runs, and that includes
        // onDialogReady.
        bottomSheet?.let {
            val behavior = BottomSheetBehavior.from(it)
            it.setBackgroundColor(Color.TRANSPARENT)
            // STATE_EXPANDED opens the sheet fully rather than at its collapsed peek height.
            behavior.state = BottomSheetBehavior.STATE_EXPANDED

            if (shouldExpand()) {
                // The container height becomes MATCH_PARENT only when shouldExpand is true, so the
                // sheet fills the dialog instead of wrapping its content; reassigning the params
                // applies the change.
                val layoutParams = it.layoutParams
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                it.layoutParams = layoutParams
            }

            // onDialogReady runs after the layout changes above, inside the block passed to
            // CoroutineLauncher.withContext with Dispatchers.IO.
            CoroutineLauncher.withContext(Dispatchers.IO) {
                onDialogReady()
            }
        }
    }

    /**
     * The body of the coroutine the onShow listener (DialogShowListener) launches: it runs
     * [expandSheet] for [di] on the continuation the launch hands in. The third argument is
     * unused; the listener passes null.
     */
    class ExpandSheetCoroutine(
        private val di: DialogInterface,
        private val sheet: BaseBottomSheetDialog<*>,
        @Suppress("unused") private val continuation: Continuation<*>?,
    ) : Function2<CoroutineScope, Continuation<Unit>, Any?> {
        /**
         * The suspend lambda starts on the caller's thread without dispatching. It returns either
         * its result or COROUTINE_SUSPENDED if expandSheet suspends, and in that case completion
         * is resumed later. The scope argument is not used.
         */
        override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? {
            val block: suspend () -> Unit = { sheet.expandSheet(di) }
            return block.startCoroutineUninterceptedOrReturn(completion)
        }
    }
}
