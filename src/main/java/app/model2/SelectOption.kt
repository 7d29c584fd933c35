/*
 * Selectable option pairing a key with a value; selected starts false.
 */
package app.model2

class SelectOption {
    @JvmField var key: String? = null
    var value: String? = null
    @JvmField var selected: Boolean = false
    constructor(key: String, value: String) {
        this.key = key
        this.value = value
    }
}
