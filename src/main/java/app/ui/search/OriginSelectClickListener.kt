package app.ui.search

import android.app.Dialog
import android.view.View
import app.listeners.LifecycleListener

/**
 * A row of the address-origin picker sheet: closes the sheet and picks the origin of [kind]
 * through [onResult] (0 the exchange, its onStop; any other the wallet, its onStart).
 */
class OriginSelectClickListener(
    private val kind: Int,
    private val dialog: Dialog,
    private val onResult: LifecycleListener
) : View.OnClickListener {

    override fun onClick(view: View?) {
        dialog.dismiss()
        if (kind == 0) onResult.onStop() else onResult.onStart()
    }
}

/** [OriginSelectClickListener] with its arguments in the order the wallet row passes them. */
class OriginOptionClickListener(
    dialog: Dialog,
    onResult: LifecycleListener,
    kind: Int
) : View.OnClickListener by OriginSelectClickListener(kind, dialog, onResult)
