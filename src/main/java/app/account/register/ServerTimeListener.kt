/*
 * When the server time arrives, it is saved as the activity's pendingCode, and then the integrity
 * token request starts with that same value.
 */
package app.account.register

import id.co.alrozo.feature.account.ui.create_account.CreateAccountActivity
import servertime.ServerTimeCallback

class ServerTimeListener(
	val activity: CreateAccountActivity
): ServerTimeCallback {

	override fun onResponse(serverTime: String) {
		activity.pendingCode = serverTime
		activity.requestIntegrityToken(serverTime)
	}

}
