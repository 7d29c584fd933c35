/*
 * Follows the process foreground/background cycle to decide session expiry and market socket
 * connections. ON_STOP closes and clears both socket clients and stamps lastActiveTimeMs. ON_START
 * compares the current time with that stamp to fire onSessionExpired. ON_RESUME loads the app mode
 * lazily and may open the main socket client. Every other event also refreshes the stamp.
 */
package id.co.alrozo.ui.main

import app.feature.FeatureStatusCache
import app.feature.GeneralUseCase
import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.verification.VerificationState
import market.socket.MarketSocketManager
import app.prefs.AppSettings
import app.signin.SignInRepository
import app.listeners.SessionListener
import database2.PrefsHelper
import config.Constants

class AppLifecycleObserver(val appContext: Context, val sessionListener: SessionListener) :
    LifecycleEventObserver {

    /** Durasi timeout sesi (contoh: 15 menit). */
    val SESSION_TIMEOUT_MS = 15 * 60 * 1000L

    /**
     * Starts at construction time, so the first ON_START after launch cannot count as a timeout.
     */
    var lastActiveTimeMs: Long = System.currentTimeMillis()
    var isFirstStart: Boolean = true
    override fun onStateChanged(owner: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            // Event: ON_START → saat aplikasi masuk foreground
            Lifecycle.Event.ON_START -> {
                if (isFirstStart) {
                    // Notifikasi bahwa ini start pertama kali setelah aplikasi dibuka
                    sessionListener.onFirstStart()
                    isFirstStart = false
                }
                GeneralUseCase.syncFunction(appContext, GeneralUseCase.ApiFunction.GET_VERSION, true)

                val now = System.currentTimeMillis()
                // With >=, a background gap of exactly 15 minutes (900000 ms) expires the session,
                // while 899999 ms does not. The stamp is refreshed only when the session expires,
                // since ON_START otherwise leaves it alone.
                if (now - lastActiveTimeMs >= SESSION_TIMEOUT_MS) {
                    // Timeout terjadi → notifikasi dan perbarui waktu aktif
                    sessionListener.onSessionExpired()
                    lastActiveTimeMs = System.currentTimeMillis()
                }
            }

            Lifecycle.Event.ON_RESUME -> {

                if (AppSettings.appMode == null) {
                    val valueStr = PrefsHelper.Store().getString(
                        appContext,
                        "SHARED_PREF_APP_MODE",
                        "cache_data"
                    )
                    // Missing, empty or non-numeric values such as "abc" all fall back to
                    // CRYPTO_MODE. The result is cached in AppSettings, so prefs are read only
                    // until appMode is set.
                    AppSettings.appMode = if (!valueStr.isNullOrEmpty()) valueStr.toIntOrNull() ?: Constants.CRYPTO_MODE else Constants.CRYPTO_MODE
                }


                val appModeIs = AppSettings.appMode ?: Constants.CRYPTO_MODE
                if (appModeIs == Constants.codeSecond) {
                    MarketSocketManager.initMainClient(appContext)
                }


                // This check is separate from the mode check above, so a single resume can call
                // initMainClient twice when both conditions hold.
                if (!SignInRepository.needsRefresh()) {

                    val is_verified = VerificationState.reviewEnabledAlias.value == true
                    val is_revamped = FeatureStatusCache.getFlag(null, "revamp_order_history")
                    if (is_verified && is_revamped) {
                        MarketSocketManager.initMainClient(appContext)
                    }
                }


            }

            // Event: ON_STOP → saat aplikasi masuk background
            Lifecycle.Event.ON_STOP -> {
                // Both clients are disconnected and set to null, so the next resume builds fresh
                // connections instead of reusing closed ones.
                MarketSocketManager.mainClient?.disconnect(true)
                MarketSocketManager.mainClient = null
                MarketSocketManager.secondaryClient?.disconnect(true)
                MarketSocketManager.secondaryClient = null
                // Perbarui waktu aktif saat aplikasi ke background
                lastActiveTimeMs = System.currentTimeMillis()
            }

            // Semua event lain → tetap perbarui waktu terakhir aktif
            else -> {
                // Covers ON_CREATE, ON_PAUSE and ON_DESTROY. ON_PAUSE comes before ON_STOP, so the
                // stamp is set twice on the way to the background.
                lastActiveTimeMs = System.currentTimeMillis()

            }
        }
    }
}
