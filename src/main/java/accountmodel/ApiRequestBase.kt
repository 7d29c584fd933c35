package accountmodel

import jc.b_2

abstract class ApiRequestBase {
    @b_2("type")
    private var type: String? = null

    @b_2("liveness_id")
    private var livenessId: String? = null

    /**
     * Unlike the fields above, this map carries no b_2 annotation.
     */
    val extraParams = HashMap<String, String>()

    /** [extraParams] under the name the change-data screens and their listeners read it by. */
    val params: HashMap<String, String> get() = extraParams
}
