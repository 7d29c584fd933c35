/*
 * Wraps the JSON "data" array as an ArrayList of TextVerificationList entries.
 */
package id.co.alrozo.models.response.general.textverification;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class TextVerificationResponse {
    @SerializedName("data")
    public ArrayList<TextVerificationList> data;
}
