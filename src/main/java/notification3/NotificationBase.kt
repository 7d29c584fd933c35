/*
 * Holds the fields common to the notification models that extend it, and picks the title or body
 * text that matches the app language.
 */
package notification3

import android.content.Context
import app.prefs.AppSettings
import jc.SerializedName

open class NotificationBase {
    @SerializedName("id")
    var id: String? = null

    @SerializedName("type_mobile")
    var typeMobile: String? = null

    @SerializedName("deeplink")
    var deeplink: String? = null

    @SerializedName("title")
    var title: String? = null

    @SerializedName("title_id")
    var titleId: String? = null

    @SerializedName("title_en")
    var titleEn: String? = null

    @SerializedName("body")
    var body: String? = null

    @SerializedName("body_id")
    var bodyId: String? = null

    @SerializedName("body_en")
    var bodyEn: String? = null

    @SerializedName("jingle")
    var jingle: String? = null

    /**
     * Starts from title, then replaces it with titleEn when the language from
     * AppSettings.getLanguage2 is en, or with titleId for any other language, but only if that
     * variant is not null or blank; e.g. language id with a blank titleId returns title unchanged.
     */
    fun getLocalizedTitle(context: Context): String? {
        val language = AppSettings.getLanguage2(context)
        var title = this.title
        if (language == "en" && !titleEn.isNullOrBlank()) {
            title = titleEn
        } else if (language != "en" && !titleId.isNullOrBlank()) {
            title = titleId
        }
        return title
    }

    /**
     * Uses the same selection as getLocalizedTitle on body, bodyEn and bodyId, so title and body
     * follow one language rule.
     */
    fun getLocalizedBody(context: Context): String? {
        val language = AppSettings.getLanguage2(context)
        var body = this.body
        if (language == "en" && !bodyEn.isNullOrBlank()) {
            body = bodyEn
        } else if (language != "en" && !bodyId.isNullOrBlank()) {
            body = bodyId
        }
        return body
    }
}
