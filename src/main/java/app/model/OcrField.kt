package app.model

import java.io.Serializable
import jc.b_2

/**
 * Serializable, so any field added later must be serializable too.
 */
class OcrField : Serializable{
    @b_2("name")
    var name: String? = null
    @b_2("value")
    var value: String? = null
    @b_2("active")
    private val active: Boolean? = null
    @b_2("ocr")
    var ocr: Boolean? = null
    /** The option the server preselects (the nationality step picks it when the address has no country yet). */
    @b_2("is_initial_selected")
    var isInitialSelected: Boolean? = null

}
