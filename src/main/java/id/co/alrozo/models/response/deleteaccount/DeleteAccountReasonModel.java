/*
 * A key and value string pair; DeleteAccountText holds a list of these under "reason".
 */
package id.co.alrozo.models.response.deleteaccount;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class DeleteAccountReasonModel implements Serializable {
    @SerializedName("key")
    public String key;
    @SerializedName("value")
    public String value;

}
