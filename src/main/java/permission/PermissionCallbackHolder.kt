package permission

/** Where a pending permission request's callback is kept while Dexter checks: [PermissionChecker]. */
typealias PermissionCallbackHolder = PermissionChecker
