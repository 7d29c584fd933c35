/*
 * Holds a pair of strings, one for Android and one for iOS.
 */
package app.market.stream

import kotlinx.serialization.Serializable

@Serializable
data class Icon2(
    val android: String,
    val ios: String
)
