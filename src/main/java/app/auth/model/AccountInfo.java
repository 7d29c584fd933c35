package app.auth.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The account a sign-in resolved to: how it signed up, where registration goes next, and the
 * provider it came through (set by LoginCallback before it is published).
 */
public class AccountInfo implements Serializable {
    @SerializedName("signup_type")
    public String signupType;

    @SerializedName("signup_provider")
    public String signupProvider;

    @SerializedName("ref_code")
    public String refCode;

    @SerializedName("next_step")
    public String nextStep;

    @SerializedName("access_token")
    public String accessToken;

    @SerializedName("phone_number")
    public String phoneNumber;

    @SerializedName("provider_id")
    public String providerId;
    @SerializedName("email")
    public String email;

    public void setProviderId(String providerId) {
        this.providerId = providerId;
    }
}
