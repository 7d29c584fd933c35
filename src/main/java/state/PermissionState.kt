package state

/** How the permission screen's request ended: refused, allowed, or refused for good (the system no longer asks). */
enum class PermissionState {
    Denied,
    Granted,
    PermanentlyDenied
}
