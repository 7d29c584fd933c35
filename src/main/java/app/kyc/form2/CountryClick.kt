/*
 * Click handler on the address step that offers exactly two countries, Indonesia and outside of
 * Indonesia, in an item list dialog. Each choice is a GeneralModel whose id, key and name all hold
 * the same localized string, so a pick is identified by its display text. The same list goes both
 * to the dialog and to CountrySelectListener, which compares the picked id with the second entry
 * to decide whether the lower address sections are hidden or shown and cleared.
 */
package app.kyc.form2

import analytics.Analytics
import android.view.View
import app.dialog.ItemListDialog
import app.dialog4.DialogDismissListener
import app.model.GeneralModel
import app.screenstate.ScreenAction
import id.co.alrozo.R as AppR
import id.co.alrozo.feature.kyc.ui.steptwo.AddressFragment
import id.co.alrozo.kyc.R as KycR
import ui.binding4.ScrollFormBinding
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class CountryClick(
    private val binding: ScrollFormBinding,
    private val fragment: AddressFragment
) : Lambda<Unit>(1), (View) -> Unit {

    override fun invoke(v: View) {
        binding.sectionOne.requestFocus()

        val indonesia = GeneralModel().apply {
            id = fragment.getString(AppR.string.general_indonesia)
            key = fragment.getString(AppR.string.general_indonesia)
            name = fragment.getString(AppR.string.general_indonesia)
        }
        val outsideIndonesia = GeneralModel().apply {
            id = fragment.getString(KycR.string.kyc_address_outside_of_indonesia)
            key = fragment.getString(KycR.string.kyc_address_outside_of_indonesia)
            name = fragment.getString(KycR.string.kyc_address_outside_of_indonesia)
        }

        val items = arrayListOf(
            indonesia,
            outsideIndonesia
        )

        fragment.step = ScreenAction.Country
        Analytics.startTimer("ma_kyc_address_country_duration")

        ItemListDialog().apply {
            title = fragment.getString(AppR.string.general_country)
            this.items = items
            // The listener relies on index 1 being the outside of Indonesia entry, so reordering
            // this list changes which branch it takes.
            listener = CountrySelectListener(fragment, binding, items)
            style = "GENERAL"
            selectedPosition = -1
            selectedItem = null
            dismissListener = DialogDismissListener(fragment, 2)
            maxHeightPx = null
            showSearch = false
        }.show(fragment.childFragmentManager, "")
    }
}
