package common

/** The saved session helpers (getPrimaryAddress, ...) under the name the withdraw screens call them by. */
typealias SharedPrefManager = app.util.CommonHelpers
