/*
 * Loads c++_shared and then lib_livechat when the object is first used, with disk reads briefly
 * allowed under StrictMode, and exposes six string getters from native code.
 */
package id.co.alrozo.lib.lib_livechat

import android.os.StrictMode

@Suppress("KotlinJniMissingFunction")
object NativeHelper {

    init {
        val oldPolicy = StrictMode.allowThreadDiskReads()
        try {
            System.loadLibrary("c++_shared")
            System.loadLibrary("lib_livechat")
        } finally {
            StrictMode.setThreadPolicy(oldPolicy)
        }
    }

    external fun zendesk_account_key(): String

    external fun zendesk_app_id(): String

    external fun zendesk_application_id(): String

    external fun zendesk_chat_appid(): String

    external fun zendesk_oauth_id(): String

    external fun zendesk_url(): String
}
