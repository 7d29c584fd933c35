package app.launcher

import app.listeners.DismissListener

/** Holds the listener told when the KYC intro is closed, if a screen waits for that. */
object CoroutineLauncher {
    var dismissListener: DismissListener? = null
}
