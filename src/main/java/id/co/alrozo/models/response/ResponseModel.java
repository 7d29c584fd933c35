/*
 * Generic reply envelope that puts a payload of type T under "data" beside success and error
 * fields.
 */
package id.co.alrozo.models.response;

import com.google.gson.annotations.SerializedName;

public class ResponseModel<T> {
    @SerializedName("success")
    public Boolean success;
    @SerializedName("data")
    public T data;

    @SerializedName("error")
    public String error;
    @SerializedName("code")
    public String code;
    @SerializedName("message")
    public String message;
    @SerializedName("error_code")
    public String errorCode;

    /**
     * Primitive boolean, so a missing key reads false, while the boxed success field stays null.
     */
    @SerializedName("error_credential")
    public boolean errorCredential;

}
