/*
 * Guidance entry holding a title, a description and an optional icon id. All three are nullable.
 */
package app.model

data class IntroGuidanceModel(
    val titleText: String?,
    val desText: String?,
    val iconResId: Int?

) {
    /**
     * Hashes iconResId, then titleText, then desText, each multiplied in with 31 and counting null
     * as 0. It uses the same three fields as the generated equals, so the two stay consistent.
     */
    override fun hashCode(): Int {
        var result = iconResId?.hashCode() ?: 0
        result = 31 * result + (titleText?.hashCode() ?: 0)
        result = 31 * result + (desText?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "IntroGuidanceModel(iconResId=$iconResId, titleText=$titleText, desText=$desText)"
}
