/*
 * Serializable pair of strings that Gson maps from the JSON keys body and response. Either field
 * stays null when its key is absent.
 */
package id.co.alrozo.models;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class LogResponseModel implements Serializable {
    @SerializedName("body")
    public String body;

    @SerializedName("response")
    public String response;
}
