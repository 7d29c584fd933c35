package app.auth3

/** The login screen's observer, declared in package `in`. */
typealias LoginDataHandler = `in`.LoginDataHandler
