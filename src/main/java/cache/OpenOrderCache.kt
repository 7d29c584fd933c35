package cache

import model.OpenOrderItem

/**
 * The open-order widget's cached rows, stored as Gson JSON in the "cache_data" store under
 * "SHARED_PREF_KEY_OPEN_ORDER_WIDGET_DATA": regular orders first, then stop orders.
 */
class OpenOrderCache {
    var list: MutableList<OpenOrderItem> = ArrayList()

    /** The same rows under the name the widget's data receiver writes them with; not stored twice. */
    var items: MutableList<OpenOrderItem>
        get() = list
        set(value) {
            list = value
        }
}
