/*
 * Same envelope shape as ResponseModel, but "data" is a JSON array parsed into an ArrayList of T,
 * and this class is Serializable.
 */
package id.co.alrozo.models.response;

import java.io.Serializable;
import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class ResponseModelArray<T> implements Serializable{

    @SerializedName("success")
    public Boolean success;
    @SerializedName("data")
    public ArrayList<T> data;
    @SerializedName("error")
    public String error;
    @SerializedName("code")
    public String code;
    @SerializedName("message")
    public String message;
    @SerializedName("error_code")
    public String errorCode;

    /**
     * Primitive boolean: it defaults to false when the key is absent.
     */
    @SerializedName("error_credential")
    public boolean errorCredential;
}
