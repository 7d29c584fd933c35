package app.model3

import java.io.Serializable
import jc.b_2

/**
 * Every field is nullable, so any key absent from the payload stays null. Readers must check
 * before use.
 */
class PushMessage : Serializable {

    @b_2("title")
    var title: String? = null

    @b_2("thumbnail")
    var thumbnail: String? = null

    @b_2("type_mobile")
    var typeMobile: String? = null

    @b_2("type")
    var type: String? = null

    @b_2("id")
    var id: String? = null

    @b_2("body")
    var body: String? = null

    @b_2("status")
    var status: String? = null

    @b_2("pair")
    var pair: String? = null

    @b_2("url")
    var url: String? = null

    @b_2("redirect")
    var redirect: String? = null

    @b_2("tx")
    var tx: String? = null
}
