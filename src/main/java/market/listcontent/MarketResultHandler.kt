/*
 * Handles a result holding a list of asset identifiers and ignores anything but success. The kept
 * list becomes selectedAssets and either shows the empty state or calls fetchIfEmpty.
 */
package market.listcontent

import app.api4.ApiResult
import id.co.alrozo.feature.market.base.ui.marketfragments.content.base.MarketListContentFragmentBase
import preferences.UserPreferences
import database2.SharedPrefsCache

class MarketResultHandler(
    private val fragment: MarketListContentFragmentBase
) : (ApiResult<List<String>>) -> Unit {
    override fun invoke(result: ApiResult<List<String>>) { with(fragment) {
        if (result !is ApiResult.Success) return@with

        // Here any non-zero mode counts as pro, unlike the == 1 checks elsewhere.
        val liteProMode = try {
            SharedPrefsCache.get(hostContext, UserPreferences::class.java,
                "SHARED_PREF_KEY_OBJECT_SETTINGS", "additional_data"
            )?.liteProMode ?: 0
        } catch (e: Exception) {
            0
        }

        // Lite mode only keeps IDR markets
        selectedAssets = if (liteProMode != 0) result.data else result.data?.filter {
            it.contains("idr", true)
        }

        // A null data list gives false here, so it goes to fetchIfEmpty instead of the empty
        // state.
        if (selectedAssets?.isEmpty() == true) {
            updateEmptyState(true)
        } else {
            MarketListContentFragmentBase.fetchIfEmpty(this)
        }
    } }
}
