/*
 * Implements ResponseCallback with an empty onResponse, so any value passed in has no effect.
 */
package app.home

import app.api4.GeneralModel2
import app.listeners.ResponseCallback

/**
 * Callback yang mengabaikan hasil.
 */
internal class NoOpValueObserver : ResponseCallback {
    override fun onResponse(value: GeneralModel2) {}
}
