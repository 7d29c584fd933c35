package id.co.alrozo.models.response

import java.util.LinkedHashMap

/**
 * Declares no properties, so an instance carries no response data.
 */
class VerifyResponse {
    init {
        // The map is created but never kept.
        LinkedHashMap<String, Any>()
    }
}
