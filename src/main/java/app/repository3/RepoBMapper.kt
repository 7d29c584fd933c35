package app.repository3

/** The profile request ([UserDataMapper]) under the name the session refresh builds it by. */
typealias RepoBMapper = UserDataMapper
