/*
 * A contract for reading login state and the token, and for writing login, profile, user and
 * display preferences.
 */
package app.settings

import app.auth.model.LoginState

interface SettingsStore {
    fun isLoggedIn(): Boolean
    fun getToken(): String?
    fun setProfile(profile: LoginState)
    fun setLoggedIn(loggedIn: Boolean)
    fun setNotifications(enabled: Boolean)
    fun setDarkMode(enabled: Boolean)
    fun setUser(user: LoginState)
}
