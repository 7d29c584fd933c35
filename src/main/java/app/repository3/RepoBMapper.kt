package app.repository3

/** The reason list request ([UserDataMapper]) under the name the session refresh builds it by. */
typealias RepoBMapper = UserDataMapper
