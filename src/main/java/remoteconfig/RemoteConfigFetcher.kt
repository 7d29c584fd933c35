package remoteconfig

import android.content.Context
import android.content.res.XmlResourceParser
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import id.co.alrozo.R
import org.xmlpull.v1.XmlPullParser

/**
 * The remote config as the internal settings screens show it: the keys whose values can be
 * overridden there, each with its input type, and the fetch of the config.
 */
object RemoteConfigFetcher {
    /** The keys the override screens list, by the label they show (the key itself). */
    @JvmField
    val values: LinkedHashMap<String, String> = linkedMapOf(
        "realtime_android_disable" to "realtime_android_disable",
        "chart_pairs_android_disable" to "chart_pairs_android_disable"
    )

    /** Each key's input on the override screens: 0 a switch, 1 a text value or a set of choices. */
    @JvmField
    val types: HashMap<String, Int> = hashMapOf(
        "realtime_android_disable" to 1,
        "chart_pairs_android_disable" to 1
    )

    /** [values] and [types] under the names the remote config screen reads them by. */
    val configKeys: LinkedHashMap<String, String> get() = values
    val configTypes: HashMap<String, Int> get() = types

    /**
     * Fetches the config and makes it the active one. The config here is the one the app ships
     * (res/xml/remote_config_defaults: entry elements of a key and a value); an unreadable file
     * leaves the active config as it was.
     */
    @JvmStatic
    fun fetch(context: Context) {
        val config = HashMap<String, Any>()
        var xml: XmlResourceParser? = null
        try {
            val parser = context.resources.getXml(R.xml.remote_config_defaults)
            xml = parser
            var tag: String? = null
            var key: String? = null
            var value: String? = null
            while (parser.eventType != XmlPullParser.END_DOCUMENT) {
                when (parser.eventType) {
                    XmlPullParser.START_TAG -> tag = parser.name
                    XmlPullParser.TEXT -> when (tag) {
                        "key" -> key = parser.text
                        "value" -> value = parser.text
                    }
                    XmlPullParser.END_TAG -> {
                        if (parser.name == "entry") {
                            if (key != null && value != null) config[key!!] = value!!
                            key = null
                            value = null
                        }
                        tag = null
                    }
                }
                parser.next()
            }
        } catch (e: Exception) {
            return
        } finally {
            xml?.close()
        }
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(config)
    }
}
