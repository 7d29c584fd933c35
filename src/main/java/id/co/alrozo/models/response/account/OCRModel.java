/*
 * Pairs an id string with a nested OCRResultModel parsed from the JSON "result" object.
 */
package id.co.alrozo.models.response.account;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class OCRModel implements Serializable{
    @SerializedName("id")
    public String id;
    @SerializedName("result")
    public OCRResultModel result;
}
