/*
 * Gives read-only access to the "error_type" ErrorItem list; Gson sets the private field, and the
 * getter yields null if the key is absent.
 */
package id.co.alrozo.models.response.account;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

import errors.ErrorItem;

public class EnableGAuthResponse implements Serializable {
    @SerializedName("error_type")
    private List<ErrorItem> errorType;

    public final List<ErrorItem> getErrorType() {
        return this.errorType;
    }
}
