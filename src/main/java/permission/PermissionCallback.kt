/*
 * Callback for a permission check that ends granted, denied or needing rationale.
 */
package permission

interface PermissionCallback {
    fun onGranted()
    fun onDenied()
    fun onRationale()
}
