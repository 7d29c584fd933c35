/*
 * Opens the occupation picker. Each invoke reads the occupation options from the current form
 * config, maps them with OptionMapper and shows an ItemListDialog. The pick is routed to
 * OccupationSelectListener. The config is looked up at call time, so a later config update is
 * picked up on the next opening.
 */
package app.kyc.personalinfo

import databinding.FragmentPersonalInfoBinding
import app.dialog.ItemListDialog
import app.form.model.FormConfigModel
import id.co.alrozo.usstock.kyc.ui.personal.PersonalInfoFragment
import id.co.alrozo.usstock_kyc.R
import mapper.OptionMapper

class OccupationDialogAction(private val fragment: PersonalInfoFragment, private val binding: FragmentPersonalInfoBinding) : () -> Unit {
    override fun invoke() {
        val items = arrayListOf<Any>()
        val title = fragment.getResources().getString(R.string.occupation_label)
        // The cast accepts a null formConfig value. In that case occupation and options below are
        // null, and mapOptions is called with null.
        val formConfigModel = fragment.viewModel.formConfig.value as FormConfigModel?
        val occupation = formConfigModel?.occupation
        val options = occupation?.options
        val mappedOptions = OptionMapper.mapOptions(options)
        val dialog = ItemListDialog().apply {
            message = title
            this.items = mappedOptions
            listener = OccupationSelectListener(fragment, binding)
            style = "GENERAL"
            // No prior pick is passed on: each dialog gets index -1 and null key and name.
            selectedIndex = -1
            selectedKey = null
            selectedName = null
            description = null
            isSearchable = false
        }
        dialog.show(fragment.childFragmentManager, "OCCUPATIONS_FIELDS") // tag
    }
}
