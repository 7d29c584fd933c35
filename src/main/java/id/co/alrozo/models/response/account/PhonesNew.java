/*
 * One phone record with country code, number, type and verification strings.
 */
package id.co.alrozo.models.response.account;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class PhonesNew implements Serializable {
    @SerializedName("country_code")
    public String countryCode;

    @SerializedName("no")
    public String no;

    @SerializedName("type")
    public String type;

    /**
     * A String, not a boolean, so callers must compare its text.
     */
    @SerializedName("is_verified")
    public String isVerified;
}
