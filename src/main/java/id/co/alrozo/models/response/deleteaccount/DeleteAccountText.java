/*
 * Combines one text string with a list of DeleteAccountReasonModel entries parsed from the JSON
 * "reason" array.
 */
package id.co.alrozo.models.response.deleteaccount;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class DeleteAccountText implements Serializable {
    @SerializedName("text")
    public String text;

    @SerializedName("reason")
    public List<DeleteAccountReasonModel> reason;
}
