/*
 * Extends PermissionListener2 with granted and denied callbacks for one permission; both responses
 * are nullable.
 */
package app.listeners

import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse

interface SinglePermissionListener : PermissionListener2 {
  fun onPermissionDenied(response: PermissionDeniedResponse?)
  fun onPermissionGranted(response: PermissionGrantedResponse?)
}
