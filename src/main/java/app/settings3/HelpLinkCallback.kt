/*
 * Handles the help-link config response: on success it first saves the data through PrefsHelper
 * under "help_link" and then posts it to mutableTheme as Success; on failure it posts only the
 * Failure and leaves the saved value untouched.
 */
package app.settings3

import android.content.Context
import app.api4.ApiResponse
import app.api4.ApiResult
import app.config.ConfigItemList
import plugin.LegacyPluginBase
import database2.PrefsHelper

class HelpLinkCallback(val context: Context, val viewModel: AccountSettingsViewModel) : LegacyPluginBase<ConfigItemList>() {
    override fun onEventReady(response: ApiResponse<ConfigItemList>) {
        PrefsHelper.SharedPrefsCache().saveObject(context, "help_link", response.data, "cache_data", null)
        viewModel.mutableTheme.postValue(ApiResult.Success(response.data))
    }

    override fun onFailure(message: String) {
        viewModel.mutableTheme.postValue(ApiResult.Failure(message))
    }
}
