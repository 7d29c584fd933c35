/*
 * Builds an https deep-link URL on a fixed host and base path, adding optional path segments and
 * query pairs.
 */
package app.push

import android.net.Uri

data class DeepLinkBuilder(
    var pathSegments: List<String>? = null,
    var queryParams: Map<String, String>? = null
) {
    fun buildUrl(): String {
        val uriBuilder = Uri.Builder()
            .scheme("https")
            .path("deeplink")
            .authority("links.example")

        pathSegments?.forEach { segment ->
            uriBuilder.appendPath(segment)
        }

        queryParams?.forEach { (key, value) ->
            uriBuilder.appendQueryParameter(key, value)
        }
        return uriBuilder.build().toString()
    }

    override fun toString(): String = "Builder(pathSegments=$pathSegments, queryParams=$queryParams)"
}
