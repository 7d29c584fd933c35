package reporting

/**
 * The custom keys sent with a crash report (date, url, device id, ...): built with
 * [ReportPayloadBuilder] and handed to Analytics.report.
 */
class ReportPayload(builder: ReportPayloadBuilder) {
    /** The keys and their values, in the order they were put. */
    val values: Map<String, String> = LinkedHashMap(builder.values)

    class ReportPayloadBuilder {
        internal val values = LinkedHashMap<String, String>()

        fun put(key: String, value: String): ReportPayloadBuilder {
            values[key] = value
            return this
        }

        /** Whether the user still has to sign in, sent as "sign_in_required". */
        fun setSignInRequired(required: Boolean): ReportPayloadBuilder = put("sign_in_required", required.toString())

        /** [put] and [setSignInRequired] under the names the sign-out report uses. */
        fun add(key: String, value: String): ReportPayloadBuilder = put(key, value)

        fun isLogin(required: Boolean): ReportPayloadBuilder = setSignInRequired(required)
    }
}
