/*
 * Gson target for a description object whose values are strings; each field is filled from the key
 * named in its annotation, and an absent key leaves its field null.
 */
package id.co.alrozo.models.google_auth_config_response;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class Desc {
    @SerializedName("install_gauth_now")
    public String installGauthNow;

    @SerializedName("apa_itu_gauth")
    public String apaItuGauth;

    @SerializedName("penjelasan_apa_itu_gauth")
    public String penjelasanApaItuGauth;

    @SerializedName("mengapa_gauth")
    public String mengapaGauth;

    @SerializedName("bagaimana_install_gauth")
    public String bagaimanaInstallGauth;

    /**
     * Read from a JSON array of strings, unlike the single-string fields above.
     */
    @SerializedName("penjelasan_mengapa_gauth")
    public ArrayList<String> penjelasanMengapaGauth;
}
