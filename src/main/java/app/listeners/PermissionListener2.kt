/*
 * Shared permission callbacks for errors and for rationale requests, which carry a nullable Dexter
 * token.
 */
package app.listeners

import com.karumi.dexter.PermissionToken

interface PermissionListener2 {
  fun onError(error: java.lang.Exception)
  fun onRationaleRequested(token: PermissionToken?)
}
