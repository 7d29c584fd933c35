/*
 * Fixed set of invitee categories. Each carries label, labelAlternate and English texts, plus
 * optional string, chip drawable and colour attribute resources. ALL_CATEGORIES lists four of them
 * in a fixed order and leaves out NoCategory.
 */
package app.invited.model

import androidx.annotation.AttrRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import id.co.alrozo.account.R

sealed class InvitedCategory(
    val label: String,
    val labelAlternate: String,
    val labelEnglish: String,
    @StringRes val textRes: Int?,
    @DrawableRes val drawableRes: Int?,
    @AttrRes val attrRes: Int?
) {
    /**
     * Carries empty labels and no resources at all.
     */
    object NoCategory : InvitedCategory("", "", "", null, null, null)
    /**
     * Has a string and a colour attribute but no chip drawable, so drawableRes is null.
     */
    object AllCategory : InvitedCategory("", "", "", R.string.invited_category_all, null, id.co.alrozo.R.attr.design_system_graylish_blue) {
        /** This category, under the name the referral screens read its label through. */
        val ALL: AllCategory get() = this
    }
    /**
     * Each status category pairs a chip drawable with a colour attribute, and its label and
     * labelAlternate match.
     */
    object ActiveCategory : InvitedCategory("Aktif", "Aktif", "Active", R.string.invited_category_active, id.co.alrozo.R.drawable.bg_chip_green, id.co.alrozo.R.attr.tc_chip_green)
    object PendingCategory : InvitedCategory("Menunggu", "Menunggu", "Pending", R.string.invited_category_pending, id.co.alrozo.R.drawable.bg_chip_yellow, id.co.alrozo.R.attr.design_system_dark_graylish_blue)
    object ExpiredCategory : InvitedCategory("Kedaluwarsa", "Kedaluwarsa", "Expired", R.string.invited_category_expired, id.co.alrozo.R.drawable.bg_chip_grey, id.co.alrozo.R.attr.design_system_shade_graylish_blue)

    companion object {
        @JvmField
        val ALL_CATEGORIES = listOf(AllCategory, ActiveCategory, PendingCategory, ExpiredCategory)
    }
}
