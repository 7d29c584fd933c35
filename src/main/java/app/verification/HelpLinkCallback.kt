package app.verification

import android.content.Context
import app.api4.ApiResponse
import app.config.ConfigItemList
import database2.PrefsHelper
import plugin.LegacyPluginBase

/**
 * Stores the help links where GeneralUseCase.getHelpLink reads them ("help_link" in
 * "cache_data"). A failure keeps the links stored before.
 */
class HelpLinkCallback(private val context: Context) : LegacyPluginBase<ConfigItemList>() {

    override fun onEventReady(response: ApiResponse<ConfigItemList>) {
        response.data?.let {
            PrefsHelper.SharedPrefsCache.store(context, "help_link", it, "cache_data", null)
        }
    }

    override fun onFailure(message: String?) {
    }
}
