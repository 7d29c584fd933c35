/*
 * Gson wrapper that reads the JSON list array into help link entries.
 */
package id.co.alrozo.models.response.home;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class HelpLinkResponse {
    @SerializedName("list")
    public ArrayList<HelpLinkModel> list;
}
