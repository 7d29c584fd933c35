/*
 * Holds one notification entry as a java.io.Serializable object. It carries the same
 * language-variant title and body keys as NotificationBase, plus amount, pair, price, media, user
 * and timing fields. Only title, body, status, actionTime, redirect and typeMobile are public; the
 * other fields are private and have no accessors here.
 */
package notification3

import java.io.Serializable
import jc.SerializedName

class NotificationItem : Serializable {
    @SerializedName("id")
    private var id: String? = null

    @SerializedName("amount")
    private var amount: String? = null

    /**
     * No method here chooses between title, titleId and titleEn, so readers get the raw title
     * value, not a localized one.
     */
    @SerializedName("title")
    var title: String? = null

    @SerializedName("title_id")
    private var titleId: String? = null

    @SerializedName("title_en")
    private var titleEn: String? = null

    @SerializedName("body")
    var body: String? = null

    @SerializedName("body_id")
    private var bodyId: String? = null

    @SerializedName("body_en")
    private var bodyEn: String? = null

    @SerializedName("status")
    var status: String? = null

    @SerializedName("type")
    private var type: String? = null

    /**
     * actionTime is nullable, so readers must handle a missing value.
     */
    @SerializedName("action_time")
    var actionTime: Long? = null

    @SerializedName("user_id")
    private var userId: Int? = null

    @SerializedName("pair")
    private var pair: String? = null

    @SerializedName("action_id")
    private var actionId: String? = null

    @SerializedName("redirect")
    var redirect: String? = null

    @SerializedName("tx")
    private var tx: String? = null

    @SerializedName("reference_id")
    private var referenceId: String? = null

    /**
     * typeMobile and deeplink are initialized to an empty string, while every other field starts
     * as null.
     */
    @SerializedName("type_mobile")
    var typeMobile: String? = ""

    @SerializedName("deeplink")
    private var deeplink: String? = ""

    @SerializedName("jingle")
    private var jingle: String? = null

    @SerializedName("price")
    private var price: String? = null

    @SerializedName("url")
    private var url: String? = null

    @SerializedName("thumbnail")
    private var thumbnail: String? = null

    @SerializedName("unit")
    private var unit: String? = null
}
