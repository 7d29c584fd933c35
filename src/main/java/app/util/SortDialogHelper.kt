/*
 * Shows a two-item sort dialog that chooses between amounts in the target coin and amounts in the
 * base pair. The preselected item comes from a secondary-quantity flag. That flag is taken from
 * CommonHelpers.secondaryQtyCache or, when the cache is null, read from preferences and cached.
 * Picking the item that is not currently selected calls CommonHelpers.toggleSecondaryQty.
 */
package app.util

import android.content.Context
import androidx.fragment.app.FragmentManager
import app.api4.GeneralModel2
import app.dialog.ItemListDialog
import app.listeners.ResponseCallback
import app.main2.BaseFragment
import id.co.alrozo.R
import java.util.Locale
import database2.PrefsHelper

object SortDialogHelper {
    fun showSortSheet(
        context: Context?,
        manager: FragmentManager,
        targetCoin: String,
        basePair: String?
    ) {
        context?.let {
            // value is 1 when the secondary quantity flag is on and 0 otherwise. It serves as the
            // index of the preselected item: 0 is Coin and 1 is BasePair.
            var value = 0
            if (CommonHelpers.secondaryQtyCache != null){
                value = if (CommonHelpers.secondaryQtyCache!!) 1 else 0
            } else {
                val secondaryQtyActive = PrefsHelper.Cache().getString(
                    context, "SHARED_PREF_KEY_SECONDARY_QTY_ACTIVE", "cache_data"
                )
                // toBoolean is true only for "true", ignoring case, so any other stored string
                // counts as off.
                CommonHelpers.secondaryQtyCache = secondaryQtyActive.toBoolean()
                value = if (secondaryQtyActive.toBoolean()) 1 else 0
            }

            val message = context.resources.getString(R.string.sort)
            val items = arrayListOf(
                    GeneralModel2(
                        key = "Coin",
                        name = context.resources.getString(R.string.sort_by_amount, targetCoin)
                    ),
                    GeneralModel2(
                        key = "BasePair",
                        name = context.resources.getString(
                            R.string.sort_by_amount,
                            basePair?.uppercase(Locale.ROOT)
                        )
                    ),
                )

            val listener = object : ResponseCallback {
                override fun onResponse(singleData: GeneralModel2) {
                    // The flag is toggled only when the tapped item differs from the current
                    // state: with value 1, tapping Coin toggles and tapping BasePair does nothing.
                    // value is captured when the dialog is built and is not read again.
                    if (singleData.key == "Coin" && value != 0 ||
                        singleData.key == "BasePair" && value == 0) {
                        CommonHelpers.toggleSecondaryQty(context)
                    }

                }
            }
            val dismissListener = DialogDismissListener()

            val dialog = ItemListDialog().apply {
                this.message = message
                this.items = items
                this.listener = listener
                this.style = "GENERAL_CHECK"
                this.selectedPosition = value
                this.selectedItem = null
                this.dismissListener = dismissListener
                this.actionListener = null
                this.showSearch = false
            }
            dialog.show(manager, "")
        }
    }

    @JvmStatic
    fun showSortSheetFromFragment(
        fragment: BaseFragment<*>,
        targetCoin: String,
        basePair: String?,
    ) {
        showSortSheet(
            fragment.context,
            fragment.childFragmentManager,
            targetCoin,
            basePair
        )
    }
}
