/*
 * Ignores the event value and saves "5.6.2" as the home dialog version.
 */
package id.co.alrozo.feature.home.lite.ui

import app.listeners.ValueListener

class VersionUpdateClickListener(private val fragment: HomeFragment) : ValueListener {

    override fun onValue(value: Any?) {
        fragment.biometricManager.saveHomeDialogVersion("5.6.2")
    }
}
