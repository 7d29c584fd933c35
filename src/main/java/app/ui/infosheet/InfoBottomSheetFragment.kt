/*
 * Base bottom sheet for an info dialog. onCreateDialog builds the BottomSheetDialog and attaches
 * BottomSheetShowListener so the sheet opens expanded. onCreateView inflates a fixed layout,
 * checks its required children and wraps the root in a binding. The lifecycle overrides are final,
 * so subclasses choose only V and cannot change how the sheet is created, shown or dismissed.
 */
package app.ui.infosheet

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import app.pager.FragmentClickListener
import app.ui.binding8.ConstraintBinding
import app.util.findChildViewById
import app.util.runIfAttached
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import id.co.alrozo.trade_lite.R

abstract class InfoBottomSheetFragment<V : ViewBinding>(manager: FragmentManager) : BottomSheetDialogFragment() {

    /**
     * Stays null until onCreateView finds every required view. It then holds a ConstraintBinding
     * cast to V.
     */
    var binding: V? = null
    var bottomSheetDialog: BottomSheetDialog? = null

    final override fun dismiss() {
        runIfAttached { super.dismiss() }
    }

    final override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
    }

    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The dialog is stored before the show listener is set, and that listener runs again on
        // every show.
        val dialog = BottomSheetDialog(this.requireContext(), getTheme())
        this.bottomSheetDialog = dialog
        dialog.setOnShowListener(BottomSheetShowListener(this))
        return dialog
    }

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The layout is inflated without a parent, and the inflater and container passed in are
        // not used.
        val root = this.getLayoutInflater().inflate(R.layout.dialog_bottom_sheet_info, null as ViewGroup?, false)
        // Tracks the view currently checked so a missing one can be reported by name.
        var id = R.id.btnDialog
        // The checks run in a fixed order and stop at the first absent view. For example, if
        // btnDialog and clShare exist but ibClose does not, id is left at ibClose and the error
        // names it.
        if (findChildViewById<Button>(R.id.btnDialog, root) != null) {
            id = R.id.clShare
            if (findChildViewById<ConstraintLayout>(R.id.clShare, root) != null) {
                id = R.id.ibClose
                val ibClose = findChildViewById<ImageButton>(R.id.ibClose, root)
                if (ibClose != null) {
                    id = R.id.tvDialogBody
                    if (findChildViewById<TextView>(R.id.tvDialogBody, root) != null) {
                        id = R.id.tvDialogTitle
                        if (findChildViewById<TextView>(R.id.tvDialogTitle, root) != null) {
                            this.binding = ConstraintBinding(root as ConstraintLayout, ibClose) as V
                            ibClose.setOnClickListener(FragmentClickListener(this, 0))
                            return this.binding!!.getRoot()
                        }
                    }
                }
            }
        }
        // This is reached only when a check fails, and it looks up the resource name for the
        // message.
        val missingId = root.getResources().getResourceName(id)
        throw NullPointerException("Missing required view with ID: ${missingId}")
    }

    final override fun show(manager: FragmentManager, tag: String?) {
        // show does nothing while manager.isDestroyed is true.
        if (!manager.isDestroyed) {
            super.show(manager, tag)
        }
    }
}
