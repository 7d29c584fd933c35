/*
 * Gson DTO with one optional new_uuid value. The val starts as null with no setter, so Gson fills
 * it reflectively; equality and hash follow that field alone.
 */
package app.otp

import com.google.gson.annotations.SerializedName

class RequestGeneralDto {

    @SerializedName("new_uuid")
    val newUuid: String? = null

    override fun toString(): String {
        return "RequestGeneralDto(newUUID=$newUuid)"
    }


    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is RequestGeneralDto) return false

        return newUuid == o.newUuid
    }

    override fun hashCode(): Int {
        return newUuid?.hashCode() ?: 0
    }
}
