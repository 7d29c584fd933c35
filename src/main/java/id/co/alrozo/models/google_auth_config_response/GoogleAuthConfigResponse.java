/*
 * Gson target pairing a nested Desc object with secret and url strings from the same JSON object.
 */
package id.co.alrozo.models.google_auth_config_response;

import com.google.gson.annotations.SerializedName;

public class GoogleAuthConfigResponse {
    @SerializedName("desc")
    public Desc desc;

    @SerializedName("secret")
    public String secret;

    @SerializedName("url")
    public String url;
}
