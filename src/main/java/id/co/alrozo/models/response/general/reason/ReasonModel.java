/*
 * A Serializable pair of value and text strings, bound to JSON keys of the same names.
 */
package id.co.alrozo.models.response.general.reason;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class ReasonModel implements Serializable {

    @SerializedName("value")
    public String value;

    @SerializedName("text")
    public String text;
}
