/*
 * Wraps the JSON "list" array as an ArrayList of BlockedCountryList entries.
 */
package id.co.alrozo.models.response.general.blockedcountry;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class BlockedCountryResponse {

    @SerializedName("list")
    public ArrayList<BlockedCountryList> list;
}
