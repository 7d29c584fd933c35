/*
 * A status string plus a boxed Boolean from the "isdeleteaccount" key, which stays null when that
 * key is missing.
 */
package id.co.alrozo.models.response.deleteaccount;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class DeleteAccountStatus implements Serializable {
    @SerializedName("status")
    public String status;

    @SerializedName("isdeleteaccount")
    public Boolean isDeleteAccount;
}
