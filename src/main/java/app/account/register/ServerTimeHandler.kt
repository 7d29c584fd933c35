/*
 * Stores the fetched server time as pendingCode and immediately calls register with it and an
 * empty map.
 */
package app.account.register

import id.co.alrozo.feature.account.ui.create_account.CreateAccountActivity
import timecallback.ServerTimeCallback

class ServerTimeHandler(private val activity: CreateAccountActivity) : ServerTimeCallback {
    override fun onResponse(serverTime: String) {
        activity.pendingCode = serverTime
        activity.viewModel.useCase.register(activity.pendingCode, null, null, HashMap())
    }
}
