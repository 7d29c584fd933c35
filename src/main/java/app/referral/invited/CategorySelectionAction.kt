/*
 * Loads the fragment's down-line list when the selected category equals the fragment's own
 * category and is not yet in the view model's seenCategories set. The category is then added to
 * that set, so later emissions of the same value skip the reload while the entry remains.
 */
package app.referral.invited

import id.co.alrozo.feature.account.ui.setting_account.referral.ReferralCategoryFragment
import kotlin.Unit

/**
 *  Observer of the selected category; loads the fragment's category once
 */
class CategorySelectionAction(
    private val fragment: ReferralCategoryFragment
) : Function1<String, Unit> {

    override fun invoke(category: String) {
        if (fragment.categoryViewModel.seenCategories.contains(category).not()) {
            if (category == fragment.category) {
                fragment.invitedViewModel.useCase.loadDownLine(fragment.category)
                fragment.categoryViewModel.seenCategories.add(fragment.category)
            }
        }
    }
}
