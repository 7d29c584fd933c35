/*
 * Marked deprecated; it holds two primitive flags, which read false when their keys are absent,
 * and an sdk_key string.
 */
package id.co.alrozo.models.response.account;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

@Deprecated(since = "Code V2 not used anymore")
public class VerifyPinModel implements Serializable {
    @SerializedName("gauth_enabled")
    public boolean gauthEnabled;
    @SerializedName("need_verify_2fa")
    public boolean needVerify2fa;
    @SerializedName("sdk_key")
    public String sdkKey;
}
