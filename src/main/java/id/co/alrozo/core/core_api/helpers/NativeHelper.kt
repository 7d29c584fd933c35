package id.co.alrozo.core.core_api.helpers

/**
 * Values supplied by the native core_api library.
 */
object NativeHelper {
    external fun hostDUrl(): String
    external fun hosturl(): String
    external fun hostPPUrl(): String
    external fun hostDemoUrl(): String
    external fun galviMexBaseUrl(): String
    external fun livenessSDKKey(): String
    external fun safety_net(): String
    external fun appsflyerSDKKey(): String
    external fun GoSquared(): String
    external fun captcha_KEY(): String
    external fun getUsStockSubDomain(): String
    external fun getApiSubDomain(): String

    /** This object, under the name the home use case reads it by (NativeHelper.instance.hosturl()). */
    val instance: NativeHelper get() = this

    /**
     * Runs on first access of the object, so both libraries load before any external call.
     * c++_shared is loaded ahead of core_api.
     */
    init {
        System.loadLibrary("c++_shared")
        System.loadLibrary("core_api")
    }
}
