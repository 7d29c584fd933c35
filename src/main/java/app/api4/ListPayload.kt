package app.api4

import java.io.Serializable
import jc.b_2

class ListPayload<T> : Serializable {
    /**
     * Stays null until assigned, which is distinct from an empty list.
     */
    @b_2("list")
    var items: List<T>? = null
}
