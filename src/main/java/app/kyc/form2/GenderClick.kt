/*
 * Click handler on the personal step that builds a two-item gender list, man first and woman
 * second, and shows it in an item list dialog. Each item carries the same localized label as its
 * id, key and name. The man item is also handed to GenderSelectListener, which compares the
 * returned pick against it with == to choose the stored code.
 */
package app.kyc.form2

import analytics.Analytics
import android.view.View
import app.dialog.ItemListDialog
import app.model.GeneralModel
import app.screenstate.ScreenAction
import id.co.alrozo.feature.kyc.ui.steptwo.PersonalFragment
import id.co.alrozo.kyc.R
import databinding.FragmentPersonalBinding
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class GenderClick(
    private val binding: FragmentPersonalBinding,
    private val fragment: PersonalFragment
) : Lambda<Unit>(1), (View) -> Unit {

    override fun invoke(v: View) {
        binding.llPersonalData.requestFocus()

        val man = GeneralModel().apply {
            id = fragment.getString(R.string.kyc_personal_gender_man)
            key = fragment.getString(R.string.kyc_personal_gender_man)
            name = fragment.getString(R.string.kyc_personal_gender_man)
        }
        val woman = GeneralModel().apply {
            id = fragment.getString(R.string.kyc_personal_gender_woman)
            key = fragment.getString(R.string.kyc_personal_gender_woman)
            name = fragment.getString(R.string.kyc_personal_gender_woman)
        }

        val items = ArrayList<GeneralModel>()
        items.add(man)
        items.add(woman)

        // The field is set after the list is built and just before the dialog opens;
        // GenderSelectListener sets it back to Idle.
        fragment.currentField = ScreenAction.Gender
        Analytics.startTimer("ma_kyc_personal_gender_duration")

        ItemListDialog().apply {
            title = fragment.getHostContext().getString(R.string.kyc_personal_gender)
            this.items = items
            listener = GenderSelectListener(fragment, man, binding)
            style = "GENERAL"
            selectedPosition = -1
            selectedItem = null
            dismissListener = KycDismissListener(fragment, 2)
            maxHeightPx = null
            showSearch = false
        }.show(fragment.childFragmentManager, "PERSONAL_GENDER")
    }
}
