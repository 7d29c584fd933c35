package milanor.handlers

/** "Try again" of the failed-address dialog: generates the deposit address again ([AssetDetailRefreshCallback]). */
typealias TryAgainAction = AssetDetailRefreshCallback
