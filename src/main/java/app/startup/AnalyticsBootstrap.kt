/*
 * Chooses a push provider, starts fetching its token and hands control to the startup tasks.
 * initialize reads a flag from the "cache_data" preferences, and the chosen factory builds a
 * PushInitializer that is kept in provider so StartupTasks can initialize it later. In the
 * fetchToken callback, onError runs StartupTasks, which ends by calling the caller's InitCallback.
 * onComplete saves the flag as "true" and calls initialize again, so that second pass always picks
 * OTHER.
 */
package app.startup

import aa.AesCipher
import android.content.Context
import notification.PushInitializer
import id.co.alrozo.core.core_data.helpers.NativeHelper
import id.co.alrozo.ui.main.SplashScreenActivity
import database2.PrefsHelper
import java.security.GeneralSecurityException

class AnalyticsBootstrap(context: SplashScreenActivity) {
    val context: Context = context
    val FORCE_OTHER_KEY = "KEY_FORCE_OTHER"
    val trueValue = "true"
    var provider: PushInitializer? = null

    fun interface InitCallback { fun onComplete() }

    enum class ProviderType { FIREBASE, OTHER }

    val types = arrayListOf(ProviderType.FIREBASE, ProviderType.OTHER)

    val factories: HashMap<ProviderType, () -> PushInitializer> = hashMapOf(
        ProviderType.FIREBASE to FirebaseProviderFactory,
        ProviderType.OTHER    to OtherProviderFactory
    )

    val availabilityChecks: HashMap<ProviderType, () -> Boolean> = hashMapOf(
        ProviderType.FIREBASE to PlayServicesCheck(this),
        ProviderType.OTHER    to DefaultAvailabilityCheck
    )

    fun initialize(callback: InitCallback) {
        PrefsHelper.SharedPrefsCache()
        val cachedValue = PrefsHelper.SharedPrefsCache.load(context, FORCE_OTHER_KEY, "cache_data")
        // Unless OTHER is forced, use the first available provider
        val chosen = if (cachedValue.isNullOrEmpty() || cachedValue != trueValue)
            // types is scanned in order, so FIREBASE wins when Play services reports success;
            // OTHER's check always returns true, so it is picked otherwise.
            types.firstOrNull { availabilityChecks[it]?.invoke() == true } ?: ProviderType.OTHER
        else ProviderType.OTHER

        provider = factories[chosen]?.invoke()
        provider?.fetchToken(object : PushInitializer.Callback {
            override fun onError(seed: String) {
                val startup = StartupTasks(this@AnalyticsBootstrap, callback)
                try {
                    val nativeHelper = NativeHelper
                    val seedKey = AesCipher.encrypt(nativeHelper.id_seed_1(), nativeHelper.id_seed_2())
                    AesCipher.encrypt(seedKey, seed)
                    startup.runStartup()
                } catch (e: GeneralSecurityException) { e.printStackTrace() }
            }
            override fun onComplete() {
                PrefsHelper.SharedPrefsCache()
                PrefsHelper.SharedPrefsCache.save(context, FORCE_OTHER_KEY, trueValue, "cache_data", null)
                initialize(callback)
            }
        })
    }
}
