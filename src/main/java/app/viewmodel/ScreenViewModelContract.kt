package app.viewmodel

import android.content.Context
import androidx.lifecycle.c0_2
import app.common.callback.ResultCallback
import auth.AuthListener

/**
 * State properties are read-only vals; changes go only through the methods.
 */
interface ScreenViewModelContract {
    fun authenticate(
        context: Context,
        credentials: HashMap<String, String>,
        onAuthResult: AuthListener,
    )

    val logoutState: c0_2
    fun setReferralCode(code: String)
    val successState: c0_2
    val refreshState: c0_2
    val completeState: c0_2
    fun selectTab(index: Int)

    fun requestAction(
        context: Context,
        actionId: String,
        targetId: String,
        payload: HashMap<*, *>,
        callback: ResultCallback<*>,
    )

    val resultState: c0_2
    /**
     * All six parameters are Strings, so swapped arguments still compile; keep the declared order.
     */
    fun trackAction(
        event: String,
        category: String,
        action: String,
        itemId: String,
        screenName: String,
        itemName: String,
    )

    /**
     * metadata is Map<*, *>, so its keys and values carry no type guarantees.
     */
    fun logEvent(
        eventType: String,
        itemId: String,
        itemName: String,
        metadata: Map<*, *>
    )

    val pendingState: c0_2
    val progressState: c0_2
    fun clearItem(itemId: String)
    fun removeItem(itemId: String)
    fun onItemSelected(itemId: String)
    fun setLoading(loading: Boolean)
}
