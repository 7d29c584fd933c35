/*
 * Opens a general-style item list dialog over the activity with the given items and no preselected
 * entry. A MenuActionHandler handles each picked item.
 */
package app.common.viewmodel

import app.api4.GeneralModel2
import app.dialog.ItemListDialog
import id.co.alrozo.core.core_common.shared_activity.verificationoption.VerificationBaseActivity
import java.util.ArrayList

class ShowGeneralBottomSheetAction(
    private val items: ArrayList<GeneralModel2>,
    private val activity: VerificationBaseActivity,
    private val firstOption: GeneralModel2,
    private val secondOption: GeneralModel2,
    private val thirdOption: GeneralModel2
) : () -> Unit {
    override fun invoke() {
        val itemListDialog = ItemListDialog()
        itemListDialog.message = ""
        itemListDialog.items = items
        // Argument order maps firstOption to help, secondOption to logout and thirdOption to the
        // installation-ID copy.
        itemListDialog.listener = MenuActionHandler(firstOption, activity, secondOption, thirdOption)
        itemListDialog.style = "GENERAL"
        itemListDialog.selectedPosition = -1
        itemListDialog.selectedPositions = null
        itemListDialog.dismissListener = OtpSubmitCallback(0)
        itemListDialog.maxHeight = null
        itemListDialog.wrapHeight = false
        itemListDialog.show(activity.supportFragmentManager, "")
    }
}
