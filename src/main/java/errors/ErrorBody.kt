package errors

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A response's data when it carries errors: its error_type list, one [ErrorItem] per field the
 * error is about.
 */
data class ErrorBody(
    @SerializedName("error_type") val errors: List<ErrorItem>? = null,
) : Serializable
