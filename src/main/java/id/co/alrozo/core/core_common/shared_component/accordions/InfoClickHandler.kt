/*
 * Handles clicks on a two-value row's info view: when showInfo is true it only asks the listener
 * to close, and otherwise, null included, it opens a bottom ActionDialog built from the detail
 * model.
 */
package id.co.alrozo.core.core_common.shared_component.accordions

import android.view.Gravity
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.accordion.model2.AccordionDetailModel
import app.dialog.ActionDialog
import dialogmodel.DialogType
import dialogmodel.TextType
import id.co.alrozo.R

class InfoClickHandler(
    private val showInfo: Boolean?,
    private val listener: TwoValueAccordion.TwoValueAccordionListener?,
    private val accordion: TwoValueAccordion,
    private val info: AccordionDetailModel
) : Function1<View, Unit> {
    override fun invoke(it: View) {
        if (showInfo == true) {
            listener?.onClose()
        } else {
            // A context that is not a FragmentActivity raises ClassCastException, which is caught,
            // so no dialog shows; the !! on info.title throws outside that catch when the title is
            // null.
            try {
                val fm = (accordion.context as FragmentActivity).supportFragmentManager
                val toolbar = DialogType(
                    3, 1,
                    toolbarTitle = info.title!!,
                    description = TextType(info.desc, R.attr.design_system_dark_graylish_blue, 3)
                )
                ActionDialog().apply {
                    dialogType = toolbar
                    gravity = Gravity.BOTTOM
                    onDismissListener = null
                    onActionClick = null
                }.show(fm, "")
            } catch (e: ClassCastException) {
                e.printStackTrace()
            }
        }
    }
}
