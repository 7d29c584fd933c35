/*
 * Turns the pair-list result into the coin list of the widget coin-selection screen. Empty shows
 * the loading indicator, Failure hides it and shows the empty state, and Success builds one
 * SelectCoinModel per qualifying pair into activity.coinList. Each model's selection is set from
 * the cached widget selection, then the filter checkbox and adapter are synced and the normal
 * state is shown. Being a function type, the handler can be passed wherever a result callback is
 * expected.
 */
package widget.settings.ui

import app.api4.ApiResult
import app.pairs.model.PairsResponse
import app.pairs.model.SelectCoinModel
import app.pairs.model.StringListResponse
import id.co.alrozo.feature.widget.ui.settings.WidgetSelectCoinActivity
import preferences.UserPreferences
import database2.PrefsHelper
import widget.databinding.SelectCoinBinding
import app.util2.StringListUtils

class CoinListStateHandler(
    private val activity: WidgetSelectCoinActivity
) : (ApiResult<PairsResponse>) -> Unit {
    override fun invoke(result: ApiResult<PairsResponse>) {
        when (result) {
            is ApiResult.Empty -> {
                // Empty is treated as still loading.
                activity.showLoading(true)
                return
            }
            is ApiResult.Success -> {
                activity.hideLoading()
                val body = result.data
                // A null body or null list only hides loading; no state is shown.
                val itemsMap = body?.list
                if (itemsMap != null) {
                    if (itemsMap.size > 0) {
                        // Read once before the loop; when this is null or its list is null, every
                        // listed coin starts selected.
                        val localCoins = PrefsHelper.SharedPrefsCache().get(
                            activity,
                            StringListResponse::class.java,
                            "SHARED_PREF_KEY_WIDGET_PRICE_LIST_V3",
                            "cache_data"
                        )
                        
                        for (item in itemsMap) {
                            // Settings are read again for each pair, and any exception while
                            // reading counts as no settings.
                            val userPrefs = try {
                                PrefsHelper.SharedPrefsCache().get(
                                    activity,
                                    UserPreferences::class.java,
                                    "SHARED_PREF_KEY_OBJECT_SETTINGS",
                                    "additional_data"
                                )
                            } catch (e: Exception) {
                                null
                            }
                            
                            // Missing settings, a null liteProMode or a read failure all give 0.
                            val isLiteMode = if (userPrefs != null) {
                                try {
                                    userPrefs.liteProMode ?: 0
                                } catch (e: Exception) {
                                    0
                                }
                            } else {
                                0
                            }
                            // With mode 0 only pairs whose base_currency ends in "idr" are kept,
                            // case-sensitively, since ignoreCase is false; any nonzero mode keeps
                            // every pair. For example, mode 0 keeps "btcidr" but drops "BTCIDR",
                            // "btcusdt" and a null base.
                            if (isLiteMode != 0 || item.base_currency?.endsWith("idr", false) == true) {
                                val model = SelectCoinModel()
                                model.icon = item.url_logo
                                model.name = item.description
                                
                                val localCoinsList = localCoins?.list
                                if (localCoinsList == null) {
                                    model.isSelected = true
                                } else {
                                    // A null description is looked up as an empty string.
                                    model.isSelected = StringListUtils.containsString(item.description.orEmpty(), localCoinsList)
                                    val contains = StringListUtils.containsString(item.description.orEmpty(), localCoins!!.list)
                                    if (contains) {
                                        model.isSelected = true
                                    }
                                }
                                // Appends to the activity's existing coinList without clearing it
                                // first.
                                activity.coinList.add(model)
                            }
                        }
                        
                        val binding = activity.binding!! as SelectCoinBinding
                        // Checked when isAllSelected reports that not every coin is selected.
                        binding.filterCheckBox.isChecked = !activity.isAllSelected()
                        activity.adapter?.submitList(activity.coinList)
                        activity.showState("normal")
                    } else {
                        // A non-null but empty list shows the empty state.
                        activity.showState("empty")
                    }
                }
            }
            is ApiResult.Failure -> {
                activity.hideLoading()
                activity.showState("empty")
            }
            else -> {}
        }
    }
}
