package listeners

/** The same thing as [permission.PermissionCallback], under the name this package's callers use. */
typealias PermissionCallback = permission.PermissionCallback
