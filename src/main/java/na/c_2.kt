package na

import reporting.ReportPayload

/** A crash report (a [ReportPayload]) under its shrunk name; [a_2] builds its fields. */
class c_2(builder: a_2) {
    val payload: ReportPayload = ReportPayload(builder.builder)

    /** The report's fields: [ReportPayload.ReportPayloadBuilder] under its shrunk names. */
    class a_2 {
        internal val builder = ReportPayload.ReportPayloadBuilder()

        /** Adds a field; a missing value is sent as "". */
        fun b(key: String, value: String?): a_2 {
            builder.put(key, value ?: "")
            return this
        }

        /** Whether sign-in is required. */
        fun a(signInRequired: Boolean): a_2 {
            builder.setSignInRequired(signInRequired)
            return this
        }
    }
}
