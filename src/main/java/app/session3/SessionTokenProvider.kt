package app.session3

import app.callback8.ActionCallback
import android.content.Context
import app.background.ApiClientFactory
import app.background.ServiceCaller
import plugin.LegacyPluginBase
import app.home.api.HomeApi

/**
 * Passes the home API call for a token, together with the given plugin, to [ServiceCaller].
 */
class SessionTokenProvider(context: Context) : ActionCallback {
    private val appContext = context

    private val homeRepo = lazy { ApiClientFactory.create(appContext).b(HomeApi::class.java) }
    private val tokenExecutor = lazy { ServiceCaller(appContext) }

    override fun onResult(legacyPlugin: LegacyPluginBase<*>) {
        // The lambda is handed over, not run here; fetchHome is called only when ServiceCaller
        // invokes it with a token. Both lazies are built on first call.
        tokenExecutor.value.fetchModel({ token: String -> homeRepo.value.fetchHome(token) }, legacyPlugin)
    }
}
