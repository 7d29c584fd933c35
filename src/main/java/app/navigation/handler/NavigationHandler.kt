/*
 * Shared interface for handlers that act on a NavigationContract from an activity, given an
 * optional status, callbacks and data map.
 */
package app.navigation.handler

import android.app.Activity
import app.navigation.NavigationContract

interface NavigationHandler {
    fun navigate(
        navigationContract: NavigationContract,
        activity: Activity,
        currencyStatus: Int?,
        onSuccess: ((Int) -> Unit)?,
        onError: (() -> Unit)?,
        dataMap: Map<String, Any?>?
    ): Boolean?
}
