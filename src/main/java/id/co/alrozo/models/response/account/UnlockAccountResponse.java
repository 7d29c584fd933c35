/*
 * Offers the "error_type" ErrorItem list through a getter only; the private field is set by Gson
 * and reads null when the key is missing.
 */
package id.co.alrozo.models.response.account;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

import errors.ErrorItem;

public class UnlockAccountResponse implements Serializable {
    @SerializedName("error_type")
    private List<ErrorItem> errorType;

    public final List<ErrorItem> getErrorType() {
        return this.errorType;
    }
}
