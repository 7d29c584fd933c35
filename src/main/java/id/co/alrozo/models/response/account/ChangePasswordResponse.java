/*
 * Exposes the "error_type" ErrorItem list read-only: Gson fills the private field, and the getter
 * returns null when the key was missing.
 */
package id.co.alrozo.models.response.account;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

import errors.ErrorItem;

public class ChangePasswordResponse implements Serializable {
    @SerializedName("error_type")
    private List<ErrorItem> errorType;

    public final List<ErrorItem> getErrorType() {
        return this.errorType;
    }
}
