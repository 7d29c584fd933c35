/*
 * Holds a binding method's icon as optional SVG and PNG strings, Gson-mapped and serializable.
 */
package app.dca.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class BindingAccountMethodIcon(

    @SerializedName("svg")
    var svg: String? = null,

    @SerializedName("png")
    var png: String? = null
) : Serializable
