package app.deeplink

import android.net.Uri
import androidx.core.net.toUri
import app.navigation.NavigationContract
import kotlin.reflect.KMutableProperty
import kotlin.reflect.KVisibility
import kotlin.reflect.full.createInstance
import kotlin.reflect.full.memberProperties

/**
 * Builds a deeplink Uri from a map of routing parameters.
 *
 * @param data The routing parameters to append as query parameters.
 * @return A [Uri] constructed from the given parameters.
 */
fun buildDeeplinkUri(data: Map<String, Any?>): Uri {
    return Uri.Builder().apply {
        scheme("exchangeapp")
        authority("deeplink")
        appendQueryParameter("symbol", data["symbol"]?.toString())
        appendQueryParameter("page", data["page"]?.toString())
        appendQueryParameter("id", data["id"]?.toString())
        appendQueryParameter("stake_id", data["stake_id"]?.toString())
        appendQueryParameter("unit", data["unit"]?.toString())
        appendQueryParameter("type", data["type"]?.toString())
        appendQueryParameter("reference_id", data["reference_id"]?.toString())
        appendQueryParameter("asset", data["asset"]?.toString())
        appendQueryParameter("order_id", data["order_id"]?.toString())
    }.build()
}

/**
 * Resolves a [NavigationContract] from a snake_case query parameter in the [uri].
 *
 * It extracts the `page` parameter, converts it to PascalCase, appends "NavigationContract",
 * and dynamically instantiates the corresponding class. It also binds any
 * matching query parameters to the contract's properties using [bindQueryParameters].
 *
 * - `page=wallet_token` resolves to `contract.WalletTokenNavigationContract`.
 *
 * @param uri The [Uri] to extract routing parameters from.
 * @return An instance of [NavigationContract] or null if the parameter is invalid or class DNE.
 */
fun resolveScreen(uri: Uri?): NavigationContract? {
    val page = uri?.getQueryParameter("page")?.take(25)?.filter { it.isLetter() || it == '_' }
    if (page.isNullOrEmpty()) return null

    return try {
        val className =
            "contract." + page.split("_").joinToString(
                "", transform = CapitalizeFirstLetter
            ) + "NavigationContract"
        val kClass = Class.forName(className).kotlin
        // Instantiate via the no-argument constructor
        (kClass.createInstance() as? NavigationContract)?.also {
            uri?.let { uri ->
                bindQueryParameters(instance = it, uri = uri)
            }
        }
    } catch (_: Exception) {
        null
    }
}

/**
 * Binds query parameters from a [Uri] to the properties of a [NavigationContract] instance.
 *
 * Only public mutable member properties of type Int, String or Boolean are set; each is read
 * from the query parameter named after the property in snake_case.
 *
 * @param instance The contract instance to modify.
 * @param uri The deep link containing potential properties as query parameters.
 */
fun bindQueryParameters(instance: NavigationContract, uri: Uri) {
    instance::class.memberProperties
        .filterIsInstance<KMutableProperty<*>>()
        .forEach { property ->
            if (property.visibility == KVisibility.PUBLIC) {
                val queryKey =
                    property.name
                        .replace(Regex("(?<=[a-zA-Z])[A-Z]"), UnderscorePrefixTransform)
                        .lowercase()

                uri.getQueryParameter(queryKey)?.let { value ->
                    try {
                        when (property.returnType.toString()) {
                            "kotlin.Int", "kotlin.Int!", "kotlin.Int?" -> {
                                property.setter.call(instance, value.toInt())
                            }
                            "kotlin.String!", "kotlin.String?", "kotlin.String" -> {
                                property.setter.call(instance, value)
                            }
                            "kotlin.Boolean!", "kotlin.Boolean?", "kotlin.Boolean" -> {
                                property.setter.call(instance, value.toBoolean())
                            }
                        }
                    } catch (_: Exception) {
                        // Parsing or setting the property failed; the parameter is ignored
                    }
                }
            }
        }
}

/**
 * Parses the deep link string, decoding OneLink values, and passes the resolved screen contract to the callback.
 *
 * @param deeplink The raw deep link URI string.
 * @param performClick Callback invoked with the resolved [NavigationContract].
 */
fun handleDeeplink(deeplink: String, performClick: (NavigationContract?) -> Unit) {
    var uri = deeplink.toUri()

    // Decode onelink
    val deepLinkValue = uri.getQueryParameter("deep_link_value")
    val isOneLink = uri.host == "exchange.onelink.example"

    if (!deepLinkValue.isNullOrBlank() && isOneLink) {
        // fields example : key1:value1,key2:value2
        val parsedDeepLinkValue =
            deepLinkValue.split(
                ","
            ).filter { it.contains(":") }.associate {
                val pair = it.split(":", limit = 2)
                pair[0].trim() to pair[1].trim()
            }

        val newUri = buildDeeplinkUri(parsedDeepLinkValue)
        uri = newUri
    }

    performClick(resolveScreen(uri))
}

/** The notification list opens its deep links through [handleDeeplink] under this name. */
fun checkExcludedUrl(deeplink: String, performClick: (NavigationContract?) -> Unit) =
    handleDeeplink(deeplink, performClick)

/** [buildDeeplinkUri] as the attribution listeners call it, on the map itself. */
@JvmName("buildDeeplinkUriFromMap")
fun Map<String, Any?>.buildDeeplinkUri(): Uri = buildDeeplinkUri(this)

/** [resolveScreen] as the attribution listeners call it, on the built link itself. */
@JvmName("resolveScreenOfUri")
fun Uri?.resolveScreen(): NavigationContract? = resolveScreen(this)
