/*
 * Gives ResultCallback of Int its own type name without adding any members.
 */
package app.biometric.callback

import callback.ResultCallback

interface BiometricIntegerCallback : ResultCallback<Int>
