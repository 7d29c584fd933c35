/*
 * Runs a navigation request through a series of checks before opening its destination screen.
 * openNavigation reads the stored mode into the shared companion `mode`, then checks the flags
 * that the request's `validate` map reports: login, KYC state, US-stock mode and target mode. When
 * a check needs the login screen or an app-mode switch, the request is parked in the shared atomic
 * pending slot so that a later caller can take it back through consumePendingState. Otherwise each
 * registered handler is tried in order, and if none claims the request, the generic model-based
 * navigation runs. The companion entry points all delegate to one shared instance.
 */
package app.navigation3

import android.content.Intent
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.navigation.NavigationContract
import app.navigation.handler.MarketDetailNavigationHandler
import app.navigation.handler.MarketListNavigationHandler
import app.navigation.handler.NavigationHandler
import app.navigation.handler.RegisterNavigationHandler
import app.navigation.handler.TradeNavigationHandler
import app.navigation2.NavigationHelper
import app.prefs.AppSettings
import app.signin.SignInRepository
import config.Constants
import id.co.alrozo.R
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import account2.AccountManager
import navigation.NavigationRoute as PendingNavigationState
import observers.SingleShotObserver
import org.json.JSONObject
import preferences.UserPreferences
import database2.PrefsHelper
import user.profile.ProfileResponse

class NavigationManager {
    suspend fun openNavigation(
        context: FragmentActivity,
        navigation: NavigationContract,
        callback: ((Int) -> Unit)? = null,
        onFailure: (() -> Unit)? = null,
        params: Map<String, Any?>? = null
    ) {
        // Any failure while reading preferences yields null instead of stopping navigation, so the
        // mode falls back to 0.
        val userPreferences = try {
            val prefsCache = PrefsHelper.SharedPrefsCache()
            prefsCache.get(context, UserPreferences::class.java, "SHARED_PREF_KEY_OBJECT_SETTINGS", "additional_data") as? UserPreferences
        } catch (e: Exception) { null }
        val currentMode = try { userPreferences?.liteProMode?.let {  it } ?: 0 } catch (
            e: Exception) { 0 }
        // The mode is stored in the companion, so every caller shares it, and it is overwritten on
        // each call.
        mode = currentMode

        if (navigation.validate(null)["is_login"] == true && !SignInRepository.isSignInRequired()) {
            NavigationHelper.startActivityWithFlags(
                context = context,
                fullClassName = "id.co.alrozo.feature.auth.ui.login.LoginActivity",
                flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT or
                        Intent.FLAG_ACTIVITY_NO_ANIMATION,
                null)
            // The request is parked before returning, so it can be replayed after the login
            // screen. REORDER_TO_FRONT brings an existing login activity forward instead of
            // stacking a new one.
            state.set(PendingNavigationState.Navigation(navigation))
            return
        }

        if (navigation.validate(null)["is_kyc_verified"] == true) {
            // Waits up to 10 seconds for the account data before continuing
            val profileResponse = withTimeoutOrNull(10_000) {
                // Suspends until the account LiveData delivers a value. The cancellation hook
                // removes the SingleShotObserver, so a timeout leaves no observer attached. A
                // timeout, a context that is not a LifecycleOwner, or a null profile all make the
                // block yield null, and the `?: return` then ends navigation silently.
                suspendCancellableCoroutine<ProfileResponse?> { continuation ->
                    val observer: (ProfileResponse?) -> Unit = { data ->
                        continuation.resume(data)
                    }
                    val lifecycleOwner = context as? LifecycleOwner
                    if (lifecycleOwner != null) {
                        val accountLiveData = AccountManager.getAccountLiveData()
                        val singleShotObserver = SingleShotObserver(accountLiveData, Observer(observer))
                        accountLiveData.observe(lifecycleOwner,
                            singleShotObserver
                        )
                        continuation.invokeOnCancellation {
                            accountLiveData.removeObserver(singleShotObserver)
                        }
                    } else {
                        continuation.resume(null)
                    }
                }
            } ?: return

            // Once the account is loaded, only approved accounts with no liveness step pending go
            // on.
            if (!AccountManager.isApproved()) return
            if (AccountManager.isLivenessRequired()) return
        }

        // This is the inverse check for users who are not yet approved. It reads the current
        // cached LiveData value without waiting, so a missing profile gives isPending false and
        // navigation continues.
        if (navigation.validate(null)["is_kyc_not_verified"] == true) {
            if (AccountManager.isApproved()) return
            if (AccountManager.isLivenessRequired()) return

            val profileResponse = AccountManager.getAccountLiveData().value
            val isPending =  try {
                val statusKyc = profileResponse?.profile?.statusKyc
                statusKyc == "PENDING" || statusKyc == "REKYC_PENDING" } catch (e: Exception) {
                false }
            if (isPending) return
        }

        // The request is parked first because finishAffinity closes this task's activities. After
        // that, the pending slot is the only thing that carries the request through the restart
        // via the transition activity.
        if (navigation.validate(null)["is_us_stock"] == true) {
            state.set(PendingNavigationState.Navigation(navigation))
            AppSettings.setAppMode(Constants.US_STOCK_MODE, context)
            try {
                val intent = Intent().apply { setClassName(context.packageName, "id.co.alrozo.core.core_common.shared_activity.transition.TransitionActivity") }
                context.startActivity(intent)
            } catch (_: Exception) {
                // If the transition activity cannot be started, only a toast is shown, and the
                // task is still finished afterwards.
                Toast.makeText(context, R.string.page_not_found, Toast.LENGTH_SHORT).show()
            }
            context.finishAffinity()
            return
        }

        // For example, if the stored mode equals US_STOCK_MODE and the request does not set
        // is_us_stock, the app switches to CRYPTO_MODE using the same park-and-restart sequence.
        val shouldSwitchToMain = mode == Constants.US_STOCK_MODE && navigation.validate(null)["is_us_stock"] != true

        if (shouldSwitchToMain) {
            state.set(PendingNavigationState.Navigation(navigation))
            AppSettings.setAppMode(Constants.CRYPTO_MODE, context)
            try {
                val intent = Intent().apply { setClassName(context.packageName, "id.co.alrozo.core.core_common.shared_activity.transition.TransitionActivity") }
                context.startActivity(intent)
            } catch (_: Exception) {
                Toast.makeText(context, R.string.page_not_found, Toast.LENGTH_SHORT).show()
            }
            context.finishAffinity()
            return
        }

        // targetMode is cleared after the switch, so when the same request object is replayed from
        // the pending slot it passes this check instead of triggering another restart.
        if (navigation.targetMode != null && navigation.targetMode != mode) {
            state.set(PendingNavigationState.Navigation(navigation))
            navigation.targetMode?.let { targetMode ->
                AppSettings.applyConfigChange(targetMode, context)
                try {
                    val intent = Intent().apply { setClassName(context.packageName, "id.co.alrozo.core.core_common.shared_activity.transition.TransitionActivity") }
                    context.startActivity(intent)
                } catch (_: Exception) {
                    Toast.makeText(context, R.string.page_not_found, Toast.LENGTH_SHORT).show()
                }
                context.finishAffinity()
                navigation.targetMode = null
            }
            return
        }


        // The first handler that returns true consumes the request, so the order of the handlers
        // list decides precedence.
        handlers.forEach { handler ->
            if (handler.navigate(navigation, context, mode, callback, onFailure, params) == true) return
        }


        // The destination class depends on whether mode is 1; a null mode counts as not 1. The
        // request is passed along serialized as JSON.
        NavigationHelper.navigateWithModel(
            context = context,
            fullClassName = navigation.getDestinationClass(mode == 1),
            modelJson = navigation.toJSON(),
            null
        )
    }

    companion object {
        /**
         * This is null until the first openNavigation call, and each call rewrites it.
         */
        var mode: Int? = null
        private val handlers = listOf<NavigationHandler>(
            TradeNavigationHandler(),
            RegisterNavigationHandler(),
            MarketListNavigationHandler(),
            MarketDetailNavigationHandler()
        )
        /**
         * The slot holds a single request, so a new pending request replaces any earlier one. None
         * means nothing is waiting.
         */
        private val state = AtomicReference<PendingNavigationState>(PendingNavigationState.None)
        /** The pending route, as the deep link and conversion handlers set it. */
        val navigationState: AtomicReference<PendingNavigationState> get() = state
        /** The same pending route, under the names the splash, widget and handlers use. */
        val pending: AtomicReference<PendingNavigationState> get() = state
        val pendingState: AtomicReference<PendingNavigationState> get() = state
        val pendingRoute: AtomicReference<PendingNavigationState> get() = state
        val pendingNavigationRequest: AtomicReference<PendingNavigationState> get() = state

        /** Static entry points: every caller navigates through the shared [instance]. */
        suspend fun openNavigation(
            context: FragmentActivity,
            navigation: NavigationContract,
            onNavigate: ((Int) -> Unit)? = null,
            onWalletSession: (() -> Unit)? = null,
            marketDetailInfo: Map<String, Any?>? = null
        ) = instance.openNavigation(context, navigation, onNavigate, onWalletSession, marketDetailInfo)

        /**
         * navigate and open are shortcuts that pass no callbacks or params.
         */
        suspend fun navigate(context: FragmentActivity, navigation: NavigationContract) =
            openNavigation(context, navigation)

        suspend fun open(context: FragmentActivity, navigation: NavigationContract) =
            openNavigation(context, navigation)
        /**
         * The instance is created with the companion object. The entry points above read it only
         * when they are called, which is after initialization.
         */
        val instance = NavigationManager()
        /**
         * Reads and resets the slot to None in one atomic step, so a pending request is handed out
         * at most once even when two callers race.
         */
        fun consumePendingState(): PendingNavigationState = state.getAndSet(PendingNavigationState.None)
    }

}
