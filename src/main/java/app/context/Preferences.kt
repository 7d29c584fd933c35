/*
 * Opens the private AppPrefs shared preferences on first access, throwing IllegalStateException
 * while no context is held.
 */
package app.context

import android.content.Context
import android.content.SharedPreferences

class Preferences{
    val sharedPreferences: SharedPreferences by lazy {
        val context = AppContextHolder.appContext?.get() ?: throw IllegalStateException("Context is not set in AppContext")
        context.getSharedPreferences("AppPrefs", Context.MODE_PRIVATE)
    }
}
