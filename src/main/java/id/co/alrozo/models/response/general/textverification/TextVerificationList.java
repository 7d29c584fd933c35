/*
 * Two string arrays under "wni" and "wna"; a missing key leaves its array null.
 */
package id.co.alrozo.models.response.general.textverification;

import com.google.gson.annotations.SerializedName;

public class TextVerificationList {
    @SerializedName("wni")
    public String[] wni;

    @SerializedName("wna")
    public String[] wna;
}
