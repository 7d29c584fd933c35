package app.viewmodel

import androidx.lifecycle.c0_2

/**
 * Events, pending and results are read-only; navigate, close and openUrl are the commands.
 */
interface NavigationContract {
    val events: c0_2
    val pending: c0_2
    fun navigate(target: String)
    fun close()
    val results: c0_2
    fun openUrl(url: String)
}
