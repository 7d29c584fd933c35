/*
 * Gson body holding one optional photo string under the key photo.
 */
package app.invited.model

import com.google.gson.annotations.SerializedName

data class EditPhotoModel(
    @SerializedName("photo") val photo: String? = null
)
