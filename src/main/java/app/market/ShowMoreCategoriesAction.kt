/*
 * Opens a bottom sheet listing the subscribed market categories so the user can pick one. It reads
 * the stored settings to choose a filter, builds the items from MarketDataService, and gives picks
 * to CategoryPickAction, which writes the id into the view model.
 */
package app.market

import android.view.View
import id.co.alrozo.feature.market.base.ui.marketfragments.parent.base.MarketListFragmentBase
import marketcategory.MarketCategoryItem
import marketcategory2.CategoryBottomSheet
import app.market4.MarketDataService
import preferences.UserPreferences
import database2.PrefsHelper

class ShowMoreCategoriesAction(val fragment: MarketListFragmentBase) : (View) -> Unit {
    override fun invoke(view: View) {
        // An item is marked selected when its index in the filtered list equals lastPosition, so
        // the mark goes by position after filtering, not by id.
        fun createCategoryItems(liteModeFilter: Boolean): List<MarketCategoryItem> {
            return MarketDataService.subscriptions
                .filter {
                    // Categories with a null id are always dropped; when liteModeFilter is true,
                    // ids found in quoteCurrencies are dropped too.
                    it.id?.let { id ->
                        if (liteModeFilter) {
                            MarketDataService.quoteCurrencies.contains(id).not()
                        } else {
                            true
                        }
                    } ?: false
                }
                .mapIndexed { index, category ->
                    MarketCategoryItem(
                        id = category.id,
                        name = category.name,
                        isSelected = index == fragment.lastPosition)
                }
        }

        val context = fragment.requireContext()
        // A failed read of the stored settings counts as no settings
        val settings: UserPreferences? = try {
            PrefsHelper.getObject(context, UserPreferences::class.java, "SHARED_PREF_KEY_OBJECT_SETTINGS", "additional_data")
        } catch (e: Exception) {
            null
        }
        // A failed read, absent settings or a null liteProMode all count as 0.
        val liteProMode = if (settings != null) {
            try {
                settings.liteProMode ?: 0
            } catch (e: Exception) {
                0
            }
        } else {
            0
        }

        // Only mode 0 filters, e.g. liteProMode 1 lists every category that has an id.
        val categoryItems = createCategoryItems(liteProMode == 0)
        val childFragmentManager = fragment.getChildFragmentManager()
        val onCategoryPicked = CategoryPickAction(fragment)
        val dialog = CategoryBottomSheet()
        dialog.categories = categoryItems
        dialog.onCategoryPicked = onCategoryPicked
        dialog.show(childFragmentManager, "MoreCategoryBottomSheetDialog")
    }
}
