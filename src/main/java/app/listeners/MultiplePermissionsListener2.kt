/*
 * Extends PermissionListener2 with a hook that receives a nullable Dexter multiple-permissions
 * report.
 */
package app.listeners

import com.karumi.dexter.MultiplePermissionsReport

interface MultiplePermissionsListener2 : PermissionListener2 {
  fun onPermissionsChecked(report:
                           MultiplePermissionsReport?)
}
