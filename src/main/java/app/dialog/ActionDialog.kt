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
    @JvmField var onDismissListener: DialogInterface.OnDismissListener? = null
    @JvmField var dialogType: DialogType = DialogType()
    @JvmField var onActionClick: (() -> Unit)? = null

    /** [dialogType] under the names other callers set it by. */
    var dialogModel: DialogType
        get() = dialogType
        set(value) { dialogType = value }

    var builder: DialogType
        get() = dialogType
        set(value) { dialogType = value }

    var content: DialogType
        get() = dialogType
        set(value) { dialogType = value }

    var dialogData: DialogType
        get() = dialogType
        set(value) { dialogType = value }

    /** [onDismissListener] under the names other callers set it by. */
    var dismissListener: DialogInterface.OnDismissListener?
        get() = onDismissListener
        set(value) { onDismissListener = value }

    var closeListener: DialogInterface.OnDismissListener?
        get() = onDismissListener
        set(value) { onDismissListener = value }

    /** The same two listeners under the names most dialog callers set or clear them by. */
    var onDismiss: DialogInterface.OnDismissListener?
        get() = onDismissListener
        set(value) { onDismissListener = value }

    var onCancel: (() -> Unit)?
        get() = onActionClick
        set(value) { onActionClick = value }

    /**
     * [onActionClick], the close button's own action, under the names other callers set it by;
     * the callers that clear the dismiss listener clear this one beside it.
     */
    var onCancelListener: (() -> Unit)?
        get() = onActionClick
        set(value) { onActionClick = value }

    var cancelListener: (() -> Unit)?
        get() = onActionClick
        set(value) { onActionClick = value }

    var actionListener: (() -> Unit)?
        get() = onActionClick
        set(value) { onActionClick = value }

    var onClose: (() -> Unit)?
        get() = onActionClick
        set(value) { onActionClick = value }

    var positiveAction: (() -> Unit)?
        get() = onActionClick
        set(value) { onActionClick = value }

    var negativeAction: (() -> Unit)?
        get() = onActionClick
        set(value) { onActionClick = value }

    var actions: (() -> Unit)?
        get() = onActionClick
        set(value) { onActionClick = value }

    var primaryAction: (() -> Unit)?
        get() = onActionClick
        set(value) { onActionClick = value }

    var secondaryAction: (() -> Unit)?
        get() = onActionClick
        set(value) { onActionClick = value }

    /**
     * The dismiss listener and the close action under the names of the callers that clear both
     * (in the order the builder takes them).
     */
    var positiveListener: DialogInterface.OnDismissListener?
        get() = onDismissListener
        set(value) { onDismissListener = value }

    var negativeListener: (() -> Unit)?
        get() = onActionClick
        set(value) { onActionClick = value }

    var linkClickListener: (() -> Unit)?
        get() = onActionClick
        set(value) { onActionClick = value }

    var primaryListener: DialogInterface.OnDismissListener?
        get() = onDismissListener
        set(value) { onDismissListener = value }

    var secondaryListener: (() -> Unit)?
        get() = onActionClick
        set(value) { onActionClick = value }

    var onShowListener: (() -> Unit)?
        get() = onActionClick
        set(value) { onActionClick = value }

    var dismissCallback: DialogInterface.OnDismissListener?
        get() = onDismissListener
        set(value) { onDismissListener = value }

    var actionCallback: (() -> Unit)?
        get() = onActionClick
        set(value) { onActionClick = value }

    var cancelCallback: (() -> Unit)?
        get() = onActionClick
        set(value) { onActionClick = value }

    /** The dismiss listener under the name the sign-up success dialog clears it by. */
    var actionButtons: DialogInterface.OnDismissListener?
        get() = onDismissListener
        set(value) { onDismissListener = value }

    @JvmField var gravity = Gravity.BOTTOM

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
        /** Sets [dialogType], as the callers that chain the builder call it. */
        fun dialogType(dialogType: DialogType): Builder {
            this.dialogType = dialogType
            return this
        }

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
