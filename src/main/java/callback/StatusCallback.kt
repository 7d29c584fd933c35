package callback

import user.profile.TxLock

/**
 * Told of the account's transaction lock when AccountManager.checkVerificationStatus finds one:
 * a lock still pending review, or a locked (or rejected) account. Screens name these steps
 * differently, so each step also reaches the other names it goes by; a screen overrides the
 * names it uses.
 */
interface StatusCallback {
    fun onPending(txLock: TxLock?) {
        showSummary(txLock)
        showAccountInfo(txLock)
    }

    fun onLocked(txLock: TxLock?) {
        onUnverified(txLock)
        showUnlockPrompt(txLock)
    }

    fun showSummary(txLock: TxLock?) {}

    fun showAccountInfo(txLock: TxLock?) {}

    fun onUnverified(txLock: TxLock?) {}

    fun showUnlockPrompt(txLock: TxLock?) {}
}
