/*
 * Gson wrapper that reads the value JSON array into a string list.
 */
package id.co.alrozo.models.search;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class SearchModel {

    @SerializedName("value")
    public ArrayList<String> value;
}
