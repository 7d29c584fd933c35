/*
 * Parses a URL string and splits its query into a key-value map.
 */
package app.context

import java.net.URL

class UrlWrapper(urlString: String) {
    val url: URL = URL(urlString)

    fun getQueryParams(): HashMap<String, String> {
        val params = hashMapOf<String, String>()
        url.query?.split("&")?.forEach {
            // Only well-formed key=value pairs are kept
            val parts = it.split("=")
            // For "a=1&b&c=2=3" only a=1 is kept; values are not URL-decoded, and a repeated key
            // keeps its last value.
            if (parts.size == 2) params[parts[0]] = parts[1]
        }
        return params
    }

}
