package app.model

import java.io.Serializable
import jc.b_2

class IdentityData : Serializable {
    @b_2("address")
    var address: String? = null
    @b_2("birthDate")
    var birthDate: String? = null
    /**
     * Unlike every other field, photo has no b_2 annotation, and isAllEmpty ignores it.
     */
    var photo: String? = null
    @b_2("birthPlace")
    var birthPlace: String? = null
    @b_2("city")
    var city: String? = null
    @b_2("district")
    var district: String? = null
    @b_2("fullName")
    var fullName: String? = null
    @b_2("gender")
    var gender: String? = null
    @b_2("identityId")
    var identityId: String? = null
    @b_2("maritalStatus")
    var maritalStatus: String? = null
    @b_2("nationality")
    var nationality: String? = null
    @b_2("occupation")
    var occupation: String? = null
    @b_2("province")
    var province: String? = null
    @b_2("religion")
    var religion: String? = null
    @b_2("rtrw")
    var rtrw: String? = null
    @b_2("village")
    var village: String? = null

    /**
     * True only when every listed field is null or ""; a field holding only spaces counts as
     * filled.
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
     * Sets "" rather than null; isAllEmpty treats both the same.
     */
    fun clearFullName() {
        fullName = ""
    }

    fun clearIdentityId() {
        identityId = ""
    }

}
