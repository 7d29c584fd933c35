/*
 * Runs the app's startup sequence once the push provider reports an error with a seed. It first
 * reuses or creates a key stored encrypted in the "cache_data" preferences. It then restores
 * sign-in and account state, posts a ConnectionEvent and registers a connectivity receiver. Next
 * it configures Firebase Remote Config and loads defaults parsed from an XML resource. Finally it
 * initializes the owner's provider, syncs, and calls the callback, which is always the last step.
 */
package app.startup

import app.feature.GeneralUseCase
import aa.AesCipher
import be0.AssertFormatter
import com.google.android.gms.tasks.Tasks
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import e20.RemoteConfigSetup
import app.prefs.DeviceIdentity
import app.prefs.SecureStorage
import id.co.alrozo.R
import id.co.alrozo.core.core_data.helpers.NativeHelper
import id.co.alrozo.services.NetworkChangeReceiver
import app.signin.SignInRepository
import keys.KeyUtils
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import r20.ConnectionEvent
import app.liveness.AppUtils
import app.fund.FundUseCase
import account2.AccountManager
import database2.PrefsHelper
import android.content.IntentFilter
import android.util.Base64
import java.io.IOException
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import javax.crypto.KeyGenerator
import org.greenrobot.eventbus.EventBus

class StartupTasks(private val owner: AnalyticsBootstrap, private val callback: AnalyticsBootstrap.InitCallback) {

    fun runStartup() {
        SecureStorage
        val appContext = owner.context

        // step: try reuse cached encrypted key
        var reused = false
        // Any exception here, including a failed decrypt, leaves reused false, so a new key is
        // generated and overwrites the entry under the same name.
        try {
            val secureStorage = PrefsHelper.SharedPreferencesProvider.getPreferences(appContext, "cache_data")
            val nativeHelper = NativeHelper
            val cryptoKey = AesCipher.encrypt(nativeHelper.en_seed_1(), nativeHelper.en_seed_2())
            // Null when nothing has been stored yet, for example on the first launch.
            val existing = secureStorage.getString(cryptoKey, null)
            if (existing != null) {
                val decrypted = AesCipher.decrypt(cryptoKey, existing)
                SecureStorage.combineWithDeviceId(appContext, decrypted)
                reused = true
            }
        } catch (e: Exception) { e.printStackTrace() }

        if (!reused) {
            // step: generate new random seed and store encrypted
            val alphabet = "abcdefghijklmnopqrstuvwxyz".toCharArray()
            val builder = StringBuilder()
            val random = SecureRandom()
            // Builds a 20-letter string, each letter drawn uniformly from 26 by SecureRandom.
            repeat(20) {
                builder.append(alphabet[random.nextInt(alphabet.size)])
            }
            val seedKey = builder.toString()
            val hashedKeyPart = AssertFormatter.hash(seedKey)
            // A 256-bit key is 32 bytes, which Base64.DEFAULT encodes as 44 characters plus a
            // trailing newline. On NoSuchAlgorithmException an empty string takes its place.
            val randomKeyPart = try {
                val secureRandom = SecureRandom()
                val keyGenerator = KeyGenerator.getInstance("AES")
                keyGenerator.init(256, secureRandom)
                Base64.encodeToString(keyGenerator.generateKey().encoded, Base64.DEFAULT)
            } catch (e: NoSuchAlgorithmException) {
                e.printStackTrace()
                ""
            }
            // The merged seed is the combined hash and random parts, followed by the device id.
            val mergedSeed = StringBuilder(KeyUtils.combine(hashedKeyPart, randomKeyPart))
                .append(DeviceIdentity.getDeviceId(appContext))
                .toString()
            val nativeHelper = NativeHelper
            // The stored key is a hash of both native seeds concatenated with the merged seed.
            val encryptionKey = AssertFormatter.hash(nativeHelper.en_seed_1() + nativeHelper.en_seed_2() + mergedSeed)
            try {
                val editor = PrefsHelper.SharedPreferencesProvider.getPreferences(appContext, "cache_data").edit()
                val keyName = AesCipher.encrypt(nativeHelper.en_seed_1(), nativeHelper.en_seed_2())
                val encryptedKey = AesCipher.encrypt(keyName, encryptionKey)
                editor.putString(keyName, encryptedKey)
                // apply writes in the background, and failures here are swallowed, so a later run
                // would simply generate a new key.
                editor.apply()
            } catch (_: Exception) { }
        }

        // step: initialize repositories, post the balance event and watch connectivity
        SignInRepository.restoreState(appContext)
        AccountManager.observeAccount(appContext)
        val hideBalance = FundUseCase.isBalanceHidden(appContext)
        EventBus.getDefault().post(ConnectionEvent(hideBalance))
        val filter = IntentFilter("android.net.conn.CONNECTIVITY_CHANGE")
        // Registered on the application context with a new receiver instance, so every run of this
        // method adds one more receiver.
        appContext.applicationContext.registerReceiver(NetworkChangeReceiver(), filter)

        // step: apply remote config settings
        val remoteSetup = RemoteConfigSetup(appContext)
        val configBuilder = FirebaseRemoteConfigSettings.Builder()
        // RemoteConfigSetup fills the builder before it is built, so its settings are included in
        // the result.
        remoteSetup.invoke(configBuilder)
        val settings = configBuilder.build()
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        // The returned task is not awaited, so later steps run while the settings may still be
        // applying.
        remoteConfig.setConfigSettingsAsync(settings)

        // step: parse local defaults xml into map
        val fresh = FirebaseRemoteConfig.getInstance()
        val appCtx = appContext
        val defaultsMap = HashMap<String, String>()
        var key: String? = null
        var value: String? = null
        // Each entry element is expected to hold key and value children. For example, entry
        // containing key "a" and value "1" gives defaultsMap["a"] = "1". Text is captured only
        // while currentTag is key or value, since END_TAG resets it.
        try {
            val xmlParser = appCtx.resources?.getXml(R.xml.remote_config_defaults)
            if (xmlParser != null) {
                var eventType = xmlParser.eventType
                var currentTag: String? = null
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    when (eventType) {
                        XmlPullParser.START_TAG -> currentTag = xmlParser.name
                        XmlPullParser.END_TAG -> {
                            if (xmlParser.name == "entry") {
                                // An entry lacking key or value text, such as an empty value
                                // element, is dropped. For a repeated key, the later entry
                                // replaces the earlier one.
                                if (key != null && value != null) defaultsMap[key] = value
                                key = null; value = null
                            }
                            currentTag = null
                        }
                        XmlPullParser.TEXT -> when (currentTag) {
                            "key" -> key = xmlParser.text
                            "value" -> value = xmlParser.text
                        }
                    }
                    eventType = xmlParser.next()
                }
            }
        } catch (_: XmlPullParserException) { } catch (_: IOException) { }

        // step: apply the parsed defaults
        val result = try {
            // The JSONObject serves only as a check; if it throws, the defaults are not applied.
            JSONObject(defaultsMap as Map<*, *>)
        } catch (_: JSONException) {
            Tasks.forResult(null)
            null
        }
        if (result != null) {
            // Applied even when the map is empty because the resource held no complete entries.
            fresh.setDefaultsAsync(defaultsMap as Map<String, Any>)
        }

        // step: initialize the chosen provider and sync by access level
        owner.provider?.initialize(owner.context)
        GeneralUseCase.syncByAccess(owner.context, GeneralUseCase.AccessLevel.ALL)
        // Runs after every step above has started, though the Remote Config tasks may still be
        // pending.
        callback.onComplete()
    }
}
