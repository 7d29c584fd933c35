package canary

import com.google.gson.annotations.SerializedName
import error.ErrorItem

data class CreatePasswordResponse(
    @SerializedName("error_type") val errorType: ArrayList<ErrorItem>? = null
)
