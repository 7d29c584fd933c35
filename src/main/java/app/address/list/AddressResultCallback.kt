package app.address.list

/** The withdrawal screen's name for [ActivityResultHandler] (its kind 1 handles that screen's results). */
typealias AddressResultCallback = ActivityResultHandler
