/*
 * Shows an item list dialog on the activity's fragment manager. Picking an item goes to a
 * DvErrorEvent built from the stored actions, params and both activities.
 */
package app.feature.pin

import android.content.DialogInterface
import common.GeneralModel
import app.dialog.ItemListDialog
import id.co.alrozo.feature.auth.ui.pin.PinActivity

/**
 * Shows a dialog listing [items]. A picked item is handled by [DvErrorEvent].
 */
class ShowSelectionDialogAction(
	val items: ArrayList<GeneralModel>,
	val activity: PinActivity,
	val primaryAction: GeneralModel?,
	val pinActivity: PinActivity,
	val params: Map<String?, String?>?,
	val secondaryAction: GeneralModel?,
	val tertiaryAction: GeneralModel?,
) : () -> Unit {
	override fun invoke() {
		val items = items
		val activity = activity
		val primary = primaryAction
		val activity2 = pinActivity
		val eventParams = params
		val secondary = secondaryAction
		val tertiary = tertiaryAction
		// DvErrorEvent takes primary, pinActivity, params, secondary, activity, tertiary in that
		// order. Both activity values share a type, so a swap here would still compile.
		val listener = DvErrorEvent(primary, activity2, eventParams, secondary, activity, tertiary)
		val dismissListener = DialogInterface.OnDismissListener { it.dismiss() }
		ItemListDialog().apply {
			this.message = ""
			this.items = items
			this.listener = listener
			this.style = "GENERAL"
			this.selectedPosition = -1
			this.selectedPositions = null
			this.dismissListener = dismissListener
			this.maxHeight = null
			this.wrapHeight = false
		}.show(activity.supportFragmentManager, "")
	}
}
