/*
 * Holds only the "message" string from its JSON object.
 */
package id.co.alrozo.models.response.account;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class VerifyEmailModel implements Serializable {

    @SerializedName("message")
    public String message;
}
