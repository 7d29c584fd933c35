/*
 * One option entry with name and value strings plus boxed active and ocr flags, which stay null
 * when their keys are absent.
 */
package id.co.alrozo.models.response.account;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class KredibelOptionModel implements Serializable {

    @SerializedName("name")
    public String name;
    @SerializedName("value")
    public String value;
    @SerializedName("active")
    public Boolean active;
    @SerializedName("ocr")
    public Boolean ocr;
}
