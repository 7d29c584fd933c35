package callback

import error.ErrorInfo

/**
 * The verification screens' callbacks, which are the error callbacks of [ErrorInfo] under the
 * names these screens use: an implementation can go wherever an [ErrorInfo] callback is taken.
 */
interface VerificationCallbacks {
    /** Gets the entered code and whether it is being submitted. */
    interface ErrorCallback : ErrorInfo.ErrorCallback

    /** Runs on the resend of a code. */
    interface ErrorAction : ErrorInfo.ErrorAction
}
