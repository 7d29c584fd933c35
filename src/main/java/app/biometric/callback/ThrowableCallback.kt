/*
 * Reports Throwable results and adds a separate boolean signal for whether the work finished.
 */
package app.biometric.callback

import callback.ResultCallback

interface ThrowableCallback : ResultCallback<Throwable> {
  fun onFinished(finished: Boolean)
}
