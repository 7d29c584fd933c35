/*
 * Ignores the received value, dismisses loading and tracks event 5.6.2, the same event the
 * security setting listener tracks.
 */
package id.co.alrozo.feature.home.pro.ui

import app.listeners.ValueListener

class VersionListener(private val fragment: HomeFragment) : ValueListener {
    override fun onValue(value: Any?) = fragment.dismissLoading().trackEvent("5.6.2")
}
