/*
 * Mutable record of one analytics event; both sent flags start false and time starts as "-".
 */
package app.model3

data class AnalyticDataModel(
        var id: Long? = null,
        var eventName: String? = null,
        var paramName: Map<String, Any>? = null,
        var className: String? = null,
        var sentToAppsflyer: Boolean = false,
        var sentToFirebaseEvent: Boolean = false,
        var time: String = "-"
)
