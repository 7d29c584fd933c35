/*
 * Gson-mapped help link entry: a value plus two display texts under the text_en and text_id keys,
 * Java-serializable so it can be passed between components.
 */
package id.co.alrozo.models.response.home;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class HelpLinkModel implements Serializable {
    @SerializedName("value")
    public String value;
    @SerializedName("text_en")
    public String textEn;
    @SerializedName("text_id")
    public String textId;
}
