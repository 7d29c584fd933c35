/*
 * Wraps the JSON "list" array as PhonesNew entries, one per phone record.
 */
package id.co.alrozo.models.response.account;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class PhoneResponse implements Serializable{
    @SerializedName("list")
    public List<PhonesNew> list;
}
