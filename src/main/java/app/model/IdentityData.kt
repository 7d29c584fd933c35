/*
 * Holds identity-document fields as nullable strings that Gson maps to the JSON keys in the
 * SerializedName annotations, and the class implements Serializable. isAllEmpty reports whether
 * any of those keyed fields was filled in. The clear methods blank a single field, and the result
 * still counts as empty for that check.
 */
package app.model

import java.io.Serializable
import com.google.gson.annotations.SerializedName

class IdentityData : Serializable {
    @SerializedName("address")
    var address: String? = null
    @SerializedName("birthDate")
    var birthDate: String? = null
    /**
     * Unlike every other field, photo has no SerializedName annotation, and isAllEmpty ignores it.
     */
    var photo: String? = null
    @SerializedName("birthPlace")
    var birthPlace: String? = null
    @SerializedName("city")
    var city: String? = null
    @SerializedName("district")
    var district: String? = null
    @SerializedName("fullName")
    var fullName: String? = null
    @SerializedName("gender")
    var gender: String? = null
    @SerializedName("identityId")
    var identityId: String? = null
    @SerializedName("maritalStatus")
    var maritalStatus: String? = null
    @SerializedName("nationality")
    var nationality: String? = null
    @SerializedName("occupation")
    var occupation: String? = null
    @SerializedName("province")
    var province: String? = null
    @SerializedName("religion")
    var religion: String? = null
    @SerializedName("rtrw")
    var rtrw: String? = null
    @SerializedName("village")
    var village: String? = null

    /**
     * Returns true only when each of the fifteen listed fields is null or "". Whitespace counts as
     * content because isNullOrEmpty does not trim, so a record whose only value is gender = " "
     * returns false.
     */
    fun isAllEmpty(): Boolean {
        return listOf(
            address,
            birthDate,
            birthPlace,
            city,
            district,
            fullName,
            gender,
            identityId,
            maritalStatus,
            nationality,
            occupation,
            province,
            religion,
            rtrw,
            village
        ).all { it.isNullOrEmpty() }
    }

    /**
     * Sets "" rather than null. isAllEmpty treats both the same, but with Gson's default settings
     * a null field is left out of the JSON, while "" is written as an empty value.
     */
    fun clearFullName() {
        fullName = ""
    }

    fun clearIdentityId() {
        identityId = ""
    }

}
