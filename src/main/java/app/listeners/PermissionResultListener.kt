package app.listeners

/** The single-permission callbacks that permission.SinglePermissionListener forwards Dexter's answers to. */
typealias PermissionResultListener = SinglePermissionListener
