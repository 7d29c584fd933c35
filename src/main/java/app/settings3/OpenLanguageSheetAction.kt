/*
 * Opens the language chooser when its view is clicked: a single-choice bottom sheet built from the
 * activity's languageOptions, whose selection goes to a LanguageSelectListener.
 */
package app.settings3

import android.view.View
import app.api4.GeneralModel2
import app.common.DefaultDispatcher
import app.dialog.ItemListDialog
import id.co.alrozo.feature.account.ui.setting_account.setting_app.SettingsAppActivity
import kotlin.jvm.internal.Lambda

internal class OpenLanguageSheetAction(private val activity: SettingsAppActivity) : Lambda<Unit>(1),
    Function1<View, Unit> {
    override fun invoke(it: View) {
        activity.run {
            // Nothing is shown while the activity has no context.
            context?.let {
                val bottomSheetLanguageList = ArrayList<GeneralModel2>()
                // The title falls back to an empty string when the resource lookup yields null.
                val title = context?.resources?.getString(id.co.alrozo.account.R.string.change_language)?: ""

                val listener = LanguageSelectListener(activity)
                val dispatcher = DefaultDispatcher(2)
                // A null languageSelection checks position 0.
                val selectedPosition = languageSelection?.toInt() ?: 0

                // show bottom sheet dialog
                val dialog = ItemListDialog()
                dialog.title = title
                dialog.items = languageOptions
                dialog.listener = listener
                dialog.selectionType = "GENERAL_CHECK"
                dialog.selectedPosition = selectedPosition
                dialog.subtitle = null
                dialog.dispatcher = dispatcher
                dialog.footer = null
                dialog.isSearchable = false
                // show adds the dialog to the fragment manager under the tag
                // "bottom_sheet_language", after every field above has been assigned.
                dialog.show(supportFragmentManager, "bottom_sheet_language")
            }
        }
    }
}
