/*
 * Holds one instrument record that Gson fills from the JSON keys named in @SerializedName. The
 * private setters leave writing to Gson's reflection, and any absent key stays null.
 */
package api.model2

import com.google.gson.annotations.SerializedName

class InstrumentItem {
    @SerializedName("name")
    var name: String? = null
        private set

    @SerializedName("symbol")
    var symbol: String? = null
        private set

    @SerializedName("content")
    var content: String? = null
        private set

    @SerializedName("resolution")
    var resolution: String? = null
        private set

    @SerializedName("id")
    var id: String? = null
        private set
}
