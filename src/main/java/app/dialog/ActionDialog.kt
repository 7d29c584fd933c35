package app.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import dialogmodel.DialogType

class ActionDialog : CommonDialogFragment() {
    var onDismissListener: DialogInterface.OnDismissListener? = null
    var dialogType: DialogType = DialogType()
    var onActionClick: (() -> Unit)? = null

    var gravity = Gravity.BOTTOM

    /**
     * Each build() makes a new dialog that shares the same dialogType, listener and callback
     * references as the builder.
     */
    data class Builder(
        var dialogType: DialogType = DialogType(),
        var gravity: Int = Gravity.BOTTOM,
        var overrideDismissListener: DialogInterface.OnDismissListener? = null,
        var doActionInButtonClose: (() -> Unit)? = null
    ) {
        fun build(): ActionDialog {
            return ActionDialog().apply {
                dialogType = this@Builder.dialogType
                gravity = this@Builder.gravity
                onDismissListener = this@Builder.overrideDismissListener
                onActionClick = this@Builder.doActionInButtonClose
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The fields are only read here, so they must be set before the view is created. Later
        // changes are not bound again.
        bindDialogType(dialogType, gravity, onDismissListener, onActionClick)
        return super.onCreateView(inflater, container, savedInstanceState)
    }
}
