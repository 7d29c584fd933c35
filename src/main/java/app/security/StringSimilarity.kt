package app.security

/** The string similarity (edit distance over the longer length) the address cache matches city names by. */
typealias StringSimilarity = util.BiometricManager
