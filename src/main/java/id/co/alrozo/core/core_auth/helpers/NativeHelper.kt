/*
 * Exposes strings returned by native functions of the core_auth library, which callers read
 * through this object once its initializer has loaded the library.
 */
package id.co.alrozo.core.core_auth.helpers

/**
 * Values supplied by the native core_auth library.
 */
object NativeHelper {
    external fun idpClientId(): String
    external fun idpClientIdD(): String
    external fun idpProjectId(): String
    external fun idpProjectIdD(): String
    external fun idpProjectIdDemo(): String
    external fun idpApiKey(): String
    external fun idpApiKeyD(): String
    external fun idpApiKeyDemo(): String
    external fun idpAppId(): String
    external fun idpAppIdD(): String
    external fun idpAppIdDemo(): String
    external fun hosturl(): String
    external fun hostDUrl(): String
    external fun hostPPUrl(): String
    external fun hostDemoUrl(): String
    external fun getPassword(): String

    /**
     * Runs once, on the object's first access, so both libraries are loaded before any external
     * function here is called, with c++_shared loaded first.
     */
    init {
        System.loadLibrary("c++_shared")
        System.loadLibrary("core_auth")
    }
}
