/*
 * Name, value and ocr strings; unlike KredibelOptionModel, ocr here is a String, not a Boolean.
 */
package id.co.alrozo.models.response.general.kredibledoc;

import com.google.gson.annotations.SerializedName;

public class KredibleDocList {
    @SerializedName("name")
    public String name;

    @SerializedName("value")
    public String value;

    @SerializedName("ocr")
    public String ocr;
}
