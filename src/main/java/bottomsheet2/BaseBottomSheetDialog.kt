/*
 * Base for bottom-sheet dialog fragments whose content is a view binding that subclasses build in
 * createBinding and fill in setupView. onCreateDialog builds the BottomSheetDialog and attaches a
 * show listener. Each time the dialog appears, ShowListenerJob runs in lifecycleScope, expands the
 * sheet, clears its background and stretches it when isFullHeight is true, then calls onShownAsync
 * on the IO dispatcher. show is skipped once the manager is destroyed or has saved state, and
 * dismiss goes through runIfAttached.
 */
package bottomsheet2

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import app.util.runIfAttached
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.launch
import androidx.viewbinding.ViewBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

abstract class BaseBottomSheetDialog<V : ViewBinding> : BottomSheetDialogFragment() {

    companion object {
        const val INITIAL_STATE = 0
    }
    
    /** Set by onCreateView; reading it earlier throws. Java callers see the field itself. */
    lateinit var binding: V

    /**
     * Holds the dialog built in onCreateDialog for getBottomSheetDialog; null until onCreateDialog
     * runs.
     */
    private var dialog: BottomSheetDialog? = null

    fun getBottomSheetDialog(): BottomSheetDialog? {
        return dialog
    }

    /** The shown dialog as the bottom sheet it is (onCreateDialog builds a BottomSheetDialog). */
    override fun getDialog(): BottomSheetDialog? = super.getDialog() as? BottomSheetDialog

    override fun dismiss() {
        runIfAttached { super.dismiss() }
    }

    open suspend fun onShownAsync() {}

    fun showDialog(fragmentManager: FragmentManager) {
        // The tag is the concrete subclass's class name, so each subclass gets its own tag.
        show(fragmentManager, javaClass.name)
    }

    abstract fun createBinding(): V

    abstract fun setupView(binding: V, savedInstanceState: Bundle?)

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val bottomSheetDialog = BottomSheetDialog(requireContext(), theme)
        dialog = bottomSheetDialog
        // The job belongs to the fragment's lifecycleScope, so it is cancelled when that lifecycle
        // is destroyed.
        bottomSheetDialog.setOnShowListener { dialogInterface ->
            lifecycleScope.launch {
                ShowListenerJob(dialogInterface, this@BaseBottomSheetDialog).run()
            }
        }
        return bottomSheetDialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val newBinding = createBinding()
        // binding is set before setupView so anything setupView triggers can already read it.
        binding = newBinding
        setupView(newBinding, savedInstanceState)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // A fragment transaction committed after state is saved throws, so show does nothing in
        // that case.
        if (!manager.isDestroyed && !manager.isStateSaved) {
            super.show(manager, tag)
        }
    }

    open fun isFullHeight(): Boolean = false

    class ShowListenerJob(
        private val sheet: DialogInterface,
        private val owner: BaseBottomSheetDialog<*>
    ) {

        suspend fun run() {
            // The listener is only set on a BottomSheetDialog, so this cast holds; without a
            // design_bottom_sheet view the job stops and onShownAsync is not called.
            val bottomSheet = (sheet as BottomSheetDialog)
                .findViewById<View>(id.co.alrozo.R.id.design_bottom_sheet) ?: return
            val behavior = BottomSheetBehavior.from(bottomSheet)
            bottomSheet.setBackgroundColor(Color.TRANSPARENT)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            if (owner.isFullHeight()) {
                val params = bottomSheet.layoutParams
                params.height = ViewGroup.LayoutParams.MATCH_PARENT
                bottomSheet.layoutParams = params
            }
            // onShownAsync runs off the main thread, so overrides must switch back before touching
            // views.
            withContext(Dispatchers.IO) {
                owner.onShownAsync()
            }
        }

    }
}
